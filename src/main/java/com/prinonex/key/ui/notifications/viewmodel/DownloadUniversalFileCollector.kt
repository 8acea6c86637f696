/*
 * Turns download statuses into view-model state. A progress status raises the auto-load indicator
 * and stores the downloaded amount in the id's progress entry. Success or error lowers the
 * indicator.
 */
package com.prinonex.key.ui.notifications.viewmodel

import com.prinonex.core.util.DownloadStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class DownloadUniversalFileCollector(
    private val viewModel: NotificationCenterViewModel,
    private val id: Int?
) :
    FlowCollector<DownloadStatus> {
    override suspend fun emit(value: DownloadStatus) {
        // Every write to the view model goes through the main dispatcher, whatever dispatcher the
        // download emits on.
        withContext(Dispatchers.Main) {
            when (value) {
                is DownloadStatus.Progress -> {
                    viewModel._indicationForAutoLoad.value = true
                    // If the map is missing, has no entry for the id, or the id is null, the
                    // progress value is dropped.
                    viewModel._progressDownloadMap.value?.get(id)?.value = value.downloaded
                }
                is DownloadStatus.Success -> {
                    viewModel._indicationForAutoLoad.value = false
                }
                is DownloadStatus.Error -> {
                    viewModel._indicationForAutoLoad.value = false
                }
            }

        }
    }

}
