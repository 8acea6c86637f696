package com.prinonex.key.nav.elementsNavigations.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinonex.core.data.local.source.LocalDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Backs KeysAndBroadcastTopBar: the count of notifications not yet viewed, read from the local
 * database, drives the badge on the bell icon.
 */
@HiltViewModel
class KeysAndBroadcastTopBarViewModel @Inject constructor(
    private val localDataSource: LocalDataSource
) : ViewModel() {

    private val _nonViewedNotifications = MutableStateFlow(0)
    val nonViewedNotifications: StateFlow<Int> = _nonViewedNotifications

    /** Reads the count of non-viewed notifications anew and publishes it. */
    fun getNonViewedNotifications_2(): Job = viewModelScope.launch {
        _nonViewedNotifications.value = localDataSource.getNonViewedNotifications()
    }
}
