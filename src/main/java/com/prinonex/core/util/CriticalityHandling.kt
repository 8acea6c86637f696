/*
 * Holds the latest critical state for the whole app in a StateFlow that observers collect.
 * setCritical launches the emission on the Default dispatcher and returns at once, and collectors
 * only ever see the newest value.
 */
package com.prinonex.core.util

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class CriticalityHandling @Inject constructor() {

    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Starts with empty strings rather than null. Because StateFlow skips values equal to the
     * current one, re-sending identical data reaches no collector.
     */
    private val _criticalData: MutableStateFlow<CriticalData?> = MutableStateFlow(CriticalData("", ""))
    val criticalData: StateFlow<CriticalData?> = _criticalData

    fun setCritical(critical: String, message: String) {
        Timber.e("setCrit: $critical")
        // SupervisorJob keeps one failed launch from cancelling later emissions.
        coroutineScope.launch {
            _criticalData.emit(CriticalData(critical, message))
        }
    }
}
