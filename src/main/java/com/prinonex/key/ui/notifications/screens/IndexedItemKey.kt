/*
 * Wraps an (index, item) key function as a lookup by index alone.
 */
package com.prinonex.key.ui.notifications.screens

class IndexedItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
