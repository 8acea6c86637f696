/*
 * Writes a downloaded photo stream to a JPEG file under the app cache's Photo directory and
 * mirrors the result in NotificationCenterViewModel for the item id. Statuses from
 * writeResponseBodyToDisk are applied on the main dispatcher in the order they are emitted. A
 * Resource.Error from the source only reports its message.
 */
package com.prinonex.key.ui.notifications.viewmodel

import android.content.Context
import com.prinonex.core.data.Resource
import com.prinonex.core.util.DownloadStatus
import com.prinonex.core.util.writeResponseBodyToDisk
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Takes the same inputs and drives the same view model calls as the PDF collector; only the target
 * directory and the file extension differ.
 */
internal class PhotoDownloadCollector(
    private val context: Context,
    private val dateTime: String,
    private val size: String,
    private val viewModel: NotificationCenterViewModel,
    private val id: Int
) : FlowCollector<Resource<InputStream>> {

    override suspend fun emit(value: Resource<InputStream>) {
        when (value) {
            is Resource.Success -> {
                Timber.e("downloading...")
                Timber.e(context.cacheDir.absolutePath)

                // create photo directory
                val photoDir = File("${context.cacheDir.absolutePath}/Photo")
                // Creates the Photo directory, with any missing parents, only when it is absent.
                if (!photoDir.exists()) {
                    photoDir.mkdirs()
                }

                // Spaces are stripped from dateTime to form the name, so "shot 7" gives shot7.jpg
                // inside Photo.
                val pdfPath = dateTime.replace(" ", "")
                val file = File(photoDir, "${pdfPath}.jpg")

                //we write the file contents to file
                writeResponseBodyToDisk(file, value.data!!, size).collect { status ->
                    withContext(Dispatchers.Main) {
                        Timber.e(status.toString())
                        // Progress writes into the existing per-id entry through safe calls and is
                        // dropped if the map or the entry for id is absent.
                        when (status) {
                            is DownloadStatus.Progress -> {
                                //we emit the progressValue to the observer
                                viewModel._progressDownloadMap.value?.get(id)?.value =
                                    status.downloaded
                                Timber.e(status.downloaded)
                            }
                            is DownloadStatus.Success -> {
                                //download was successful, we set the download flag true
                                viewModel.setDownloadState(id, true)

                                //we set the successful download flag true so the observer will take action
                                viewModel._successfulDownload.value = true

                                //we now remove the download indication
                                viewModel.setDownloadIndication(id, false)
                            }
                            is DownloadStatus.Error -> {
                                Timber.e(status.message)
                                // Deleting on error leaves no truncated JPEG behind; the
                                // indication for id is then cleared and the message is reported.
                                file.delete()
                                viewModel.setDownloadIndication(id, false)
                                viewModel._requestError.value = status.message
                            }
                        }
                    }
                }
            }
            is Resource.Error -> {
                // Switches to the main dispatcher before setting _requestError, as the
                // write-status handling does.
                withContext(Dispatchers.Main) {
                    viewModel._requestError.value = value.exception?.message
                    Timber.e(value.exception)
                }
            }
            else -> Unit
        }
    }
}
