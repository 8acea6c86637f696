/*
 * Loads a Key by its code into observable state and rotates which of its three ad images
 * (provider, dealer, dKey) comes next. It saves the new position through the local data source.
 * The screen collects key, calls getKeyByCode from a coroutine, then passes the loaded Key to
 * updateIteratorState.
 */
package com.prinonex.key.ui.lists.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinonex.core.data.local.source.LocalDataSource
import com.prinonex.core.domain.entity.DKey
import com.prinonex.core.domain.entity.Dealer
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.entity.Provider
import com.prinonex.core.domain.usecase.key.GetKeyByCodeUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class SuccessfulOpenDoorViewModel @Inject constructor(
    private val getKeyByCodeUseCase: GetKeyByCodeUseCase,
    private val localDataSource: LocalDataSource
) : ViewModel() {
    /**
     * Stays null until getKeyByCode completes; outside code reads it only through the read-only
     * key.
     */
    private val _key: MutableStateFlow<Key?> = MutableStateFlow(null)
    val key: StateFlow<Key?> get() = _key


    suspend fun getKeyByCode(codeKey:String) {
        val key = getKeyByCodeUseCase.invoke(codeKey)
        _key.value = key
    }


    /**
     * The new slot is computed and written to key.adIterator inside the launched coroutine, then
     * stored under key.code.
     */
    fun updateIteratorState(key: Key) = viewModelScope.launch {
        localDataSource.updateKeyIterator(
            updateAdIterator(key),
            key.code
        )
    }


    // Advances to the next ad slot that has an image, wrapping around; 0 if none has one.
    private fun updateAdIterator(key: Key): Int {
        val array = listOf(key.provider?.imageUrl, key.dealer?.imageUrl, key.dKey?.imageUrl)

        for (i in array.indices) {
            key.adIterator += 1
            if (key.adIterator >= array.size) {
                key.adIterator = 0
            }
            // Example: adIterator 0 with only provider and dKey images steps to 1 (dealer is null,
            // skipped), then to 2, and returns 2.
            if (array[key.adIterator] != null) {
                return key.adIterator
            }
        }

        return 0
    }
}
