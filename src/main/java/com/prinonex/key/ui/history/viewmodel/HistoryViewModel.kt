/*
 * Holds the key passed through saved navigation state and looks up the image URLs that the user
 * manager has stored under that key's code.
 */
package com.prinonex.key.ui.history.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.domain.entity.Key
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HistoryViewModel @Inject constructor(
    private val userManager: UserManager,
    state: SavedStateHandle
) : ViewModel() {

    private var _key: Key? = null

    init {
        _key = state.get<Key?>("key")
    }


    fun getKey(): Key? {
        return _key
    }

    fun getSetOfKeyUrls(): Set<String> {
        // A code with no stored entry yields a one-element set holding "Empty" rather than an
        // empty set.
        return userManager.savedImageMap[_key?.code] ?: mutableSetOf("Empty")
    }
}
