package com.prinonex.key.ui.lists.screens.settings

// Maps a list position to the content type of the item at that position
internal class ItemContentTypeLookup(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Unlike the key lookup, this may return null, as with NullItemKey.
        return contentType(items[index])
    }
}
