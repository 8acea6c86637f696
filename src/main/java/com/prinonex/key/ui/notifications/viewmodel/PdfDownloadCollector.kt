/*
 * Saves a downloaded PDF stream into the app cache and passes the write's outcome to
 * NotificationCenterViewModel for the item id. A Resource.Success hands its stream to
 * writeResponseBodyToDisk, and each status from that flow is handled on the main dispatcher. A
 * Resource.Error only reports its message.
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
 * One instance serves one download: id selects the view model's per-item state, and size is passed
 * unchanged to writeResponseBodyToDisk.
 */
internal class PdfDownloadCollector(
    private val context: Context,
    private val dateTime: String,
    private val size: String,
    private val viewModel: NotificationCenterViewModel,
    private val id: Int
) : FlowCollector<Resource<InputStream>> {

    /**
     * Suspends until the whole status flow has been collected, so this emit returns only after the
     * write has finished or failed.
     */
    override suspend fun emit(value: Resource<InputStream>) {
        when (value) {
            is Resource.Success -> {
                Timber.e("downloading...")
                Timber.e(context.cacheDir.absolutePath)

                // create pdf directory
                val pdfDir = File("${context.cacheDir.absolutePath}/Pdf")
                if (!pdfDir.exists()) {
                    pdfDir.mkdirs()
                }

                // The file name is dateTime with every space removed, so "report 1" becomes
                // report1.pdf, and two downloads with the same dateTime write to the same file.
                val pdfPath = dateTime.replace(" ", "")
                val file = File(pdfDir, "${pdfPath}.pdf")

                //we write the file contents to file
                writeResponseBodyToDisk(file, value.data!!, size).collect { status ->
                    withContext(Dispatchers.Main) {
                        Timber.e(status.toString())
                        // Progress writes into the existing entry for id through safe calls, so
                        // nothing happens if the map or that entry is absent; Success and Error
                        // both clear the indication for id.
                        when (status) {
                            is DownloadStatus.Success -> {
                                //download was successful, we set the download flag true
                                viewModel.setDownloadState(id, true)

                                //we set the successful download flag true so the observer will take action
                                viewModel._successfulDownload.value = true

                                //we now remove the download indication
                                viewModel.setDownloadIndication(id, false)
                            }
                            is DownloadStatus.Progress -> {
                                //we emit the progressValue to the observer
                                viewModel._progressDownloadMap.value?.get(id)?.value =
                                    status.downloaded
                                Timber.e(status.downloaded)
                            }
                            is DownloadStatus.Error -> {
                                Timber.e(status.message)
                                // A failed write removes the partly written file so no incomplete
                                // PDF stays in the cache.
                                file.delete()

                                //we remove the download indication and report the error
                                viewModel.setDownloadIndication(id, false)
                                viewModel._requestError.value = status.message
                            }
                        }
                    }
                }
            }
            is Resource.Error -> {
                withContext(Dispatchers.Main) {
                    // The message is null when the Resource.Error carries no exception; other
                    // Resource states fall to else and are ignored.
                    viewModel._requestError.value = value.exception?.message
                    Timber.e(value.exception)
                }
            }
            else -> Unit
        }
    }
}
