package com.prinonex.key.ui.lists.screens.settings

// Maps a list position to the key of the item at that position
internal class ItemKeyLookup(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        // An index outside items throws. Position 2 yields key(items[2]).
        return key(items[index])
    }
}
