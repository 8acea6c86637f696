/*
 * Handles the result of a video file request. On success the stream is written to
 * cacheDir/VideoArchive under nameFile, and the write statuses go to GetVideoFileStatusCollector
 * with the same view model, id and file. On error the exception message is published to
 * _requestError on the main thread. Loading and other states do nothing.
 */
package com.prinonex.key.ui.notifications.viewmodel

import android.content.Context
import com.prinonex.core.data.Resource
import com.prinonex.core.util.writeResponseBodyToDisk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File
import java.io.InputStream

class GetVideoFileResourceCollector(
    private val context: Context,
    private val nameFile: String,
    private val size: String,
    private val viewModel: NotificationCenterViewModel,
    private val id: Int
) :
    FlowCollector<Resource<InputStream?>> {


    override suspend fun emit(response: Resource<InputStream?>) {
        when (response) {
            is Resource.Success -> {
                Timber.e("downloading...")

                val dir = File(context.cacheDir.absolutePath + "/VideoArchive")
                if (!dir.exists()) {
                    dir.mkdirs()
                }

                // The File is passed on so the status collector can delete it if writing fails.
                val file = File(dir, nameFile)


                // Suspends until the write flow completes, so emit returns only after the whole
                // video is written or has failed.
                writeResponseBodyToDisk(file, response.data!!, size).collect(
                    GetVideoFileStatusCollector(viewModel, id, file)
                )

            }
            is Resource.Error -> {
                withContext(Dispatchers.Main) {
                    viewModel._requestError.value = response.exception?.message
                    Timber.e(response.exception)
                }
            }
            is Resource.Loading -> {

            }
            else -> {}
        }
    }

}
