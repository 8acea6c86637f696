package com.prinonex.key.ui.notifications.screens

class IndexedItemType(private val items: List<Any?>) : (Int) -> Any? {
    // Content type is always null; the lookup only checks the index.
    override fun invoke(index: Int): Any? {
        // The read is kept so an index past the end throws rather than returning null.
        items[index]
        return null
    }
}
