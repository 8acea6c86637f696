/*
 * Applies a video's write statuses to the view model on the main thread, keyed by id. Progress
 * fills the id's progress entry. An error logs the message, clears the id's download indicator and
 * deletes the file. Success marks the id as downloaded, sets the shared success flag and clears
 * the indicator.
 */
package com.prinonex.key.ui.notifications.viewmodel

import com.prinonex.core.util.DownloadStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File

class GetVideoFileStatusCollector(
    private val viewModel: NotificationCenterViewModel,
    private val id: Int,
    private val file: File
) :
    FlowCollector<DownloadStatus> {
    override suspend fun emit(value: DownloadStatus) {

        withContext(Dispatchers.Main) {
            Timber.e(value.toString())
            when (value) {
                is DownloadStatus.Progress -> viewModel._progressDownloadMap.value?.get(id)?.value =
                    value.downloaded
                is DownloadStatus.Error -> {
                    Timber.e(value.message)
                    viewModel.setDownloadIndication(id, false)
                    // Removes the partial output so no incomplete video stays in the cache under
                    // this name.
                    file.delete()
                }
                is DownloadStatus.Success -> {
                    viewModel.setDownloadState(id, true)
                    viewModel._successfulDownload.value = true
                    viewModel.setDownloadIndication(id, false)
                }
            }
        }
    }
}
