package com.prinonex.key.ui.lists.screens.settings

// Default lookup that yields null for every item
internal object NullItemKey : (Any?) -> Any? { override fun invoke(item: Any?): Any? = null }
