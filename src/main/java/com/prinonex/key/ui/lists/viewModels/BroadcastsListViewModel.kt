/*
 * Exposes the locally stored broadcasts as a state flow. The flow starts empty and changes only
 * when getBroadcasts is called. checkCritical runs the critical check use case in the view model's
 * scope and reports no result.
 */
package com.prinonex.key.ui.lists.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinonex.core.domain.entity.Broadcast
import com.prinonex.core.domain.usecase.broadcast.GetBroadcastsFromBdUseCase
import com.prinonex.core.domain.usecase.key.CheckCriticalUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BroadcastsListViewModel @Inject constructor(
    private val getBroadcastsFromBdUseCase: GetBroadcastsFromBdUseCase,
    private val checkCriticalUseCase: CheckCriticalUseCase
) : ViewModel() {

    private val _broadcasts = MutableStateFlow<List<Broadcast>>(emptyList())
    val broadcasts: StateFlow<List<Broadcast>> = _broadcasts

    fun getBroadcasts() {
        // Runs on the calling thread, outside any coroutine, and replaces the whole list in one
        // assignment.
        _broadcasts.value = getBroadcastsFromBdUseCase()
    }

    fun checkCritical() {
        viewModelScope.launch {
            checkCriticalUseCase.invoke()
        }
    }
}
