/*
 * Downloads a notification's attached file into a cache subfolder chosen by the file's type. The
 * file's hash, size and URL go to writeResponseBodyToDiskNew together with the given name, and
 * DownloadUniversalFileCollector turns each status the flow emits into view-model updates for the
 * id.
 */
package com.prinonex.key.ui.notifications.viewmodel

import android.content.Context
import com.prinonex.core.data.remote.entity.UniversalPushDto
import com.prinonex.core.util.writeResponseBodyToDiskNew
import timber.log.Timber
import java.io.File

suspend fun downloadUniversalFile(
    data: UniversalPushDto,
    context: Context,
    nameFile: String,
    viewModel: NotificationCenterViewModel,
    id: Int?
) {
    Timber.e("downloading...")
    // Cache subfolder chosen by file type
    val filename = when (data.file?.typeFile!!) {
        "PDF" -> {
            "/Pdf"
        }
        "Image" -> {
            "/Photo"
        }
        "Video" -> {
            "/VideoArchive"
        }
        else -> {
            "/Common"
        }
    }


    // For example, type "Image" yields <cacheDir>/Photo, and every type not listed shares
    // <cacheDir>/Common.
    val dir = File(context.cacheDir.absolutePath + filename)

    if (!dir.exists()) {
        dir.mkdirs()
    }
    data.file!!.run {
        // The call suspends until the download flow finishes, so the function returns only after
        // the last status has been handled.
        writeResponseBodyToDiskNew(hash!!, dir.toString(), sizeFile!!, nameFile, url!!).collect(
            DownloadUniversalFileCollector(viewModel = viewModel, id)
        )
    }

}
