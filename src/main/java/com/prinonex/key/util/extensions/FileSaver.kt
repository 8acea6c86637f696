/*
 * Copies a video file into shared media storage, asks the media scanner to index the copy, and
 * tells the user the result by toast. gallerySaveVid writes through a MediaStore row it inserts at
 * the given collection uri. galleryAddVideo instead copies straight into the public Pictures
 * directory and refuses if a file of that name is already there. Both hand the new path to
 * scanFile, which posts a completion toast on the main thread once scanning ends. Exceptions are
 * caught: gallerySaveVid reports them by toast, while galleryAddVideo only logs them.
 */
package com.prinonex.key.util.extensions

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.widget.Toast
import androidx.media3.exoplayer.R
import java.io.File
import java.io.FileInputStream
import kotlin.io.copyTo
import timber.log.Timber

fun gallerySaveVid(
    absolutePath: String,
    fileName: String,
    context: Context,
    uri: Uri,
) {
    try {
        // The source is absolutePath joined with fileName, e.g. "/data/x" and "a.mp4" give
        // "/data/x/a.mp4".
        val file = File(absolutePath, fileName)
        val cv = ContentValues()
        cv.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        // A null result means no row was created, which leads to the failure toast in the else
        // branch.
        val url = context.contentResolver.insert(uri, cv)
        if (url != null) {
            val fis = FileInputStream(file)
            val os = url.let { context.contentResolver.openOutputStream(it) }
            // If no output stream could be opened, os!! throws here, and the catch below turns
            // that into the failure toast.
            fis.copyTo(os!!)
            fis.close()
            os.close()
            val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
            val path = url.path
            // The path of the inserted content uri is reused as a file path for the scan request;
            // a null path throws IllegalArgumentException, which is also caught below.
            requireNotNull(path)
            val file1 = File(path)
            val contentUri = Uri.fromFile(file1)
            intent.data = contentUri
            scanFile(file1.absolutePath, context)
            context.sendBroadcast(intent)
            Timber.d("Image saved from path: $absolutePath")
            // This toast shows at once; scanFile shows the completion toast a second time after
            // its scan finishes.
            Toast.makeText(context, R.string.exo_download_completed, Toast.LENGTH_SHORT).show()
        } else {
            Timber.e("error")
            Toast.makeText(context, R.string.exo_download_failed, Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(context, R.string.exo_download_failed, Toast.LENGTH_SHORT).show()
    }
}

fun galleryAddVideo(
    absolutePath: String?,
    fileName: String,
    context: Context,
) {
    try {
        // The target is fileName inside the public Pictures directory.
        val mFile = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES + "/" + fileName,
            ).toString(),
        )
        val file = File(absolutePath, fileName)
        // An existing target stops the copy before anything is overwritten.
        if (mFile.exists()) {
            Timber.e("file has already exist!!!")
            Toast.makeText(context, com.prinonex.key.R.string.file_has_already_exist, Toast.LENGTH_SHORT)
                .show()
            return
        }
        // Kotlin's File.copyTo creates missing parent directories and throws if the target
        // appeared in the meantime.
        file.copyTo(mFile)
        // With a null absolutePath, File uses fileName alone as the source, so the copy still runs
        // but no scan is requested.
        if (absolutePath != null) {
            val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
            val file1 = File(mFile.absolutePath)
            val contentUri = Uri.fromFile(file1)
            intent.data = contentUri
            scanFile(file1.absolutePath, context)
            context.sendBroadcast(intent)
        }
        Timber.d("Image saved from path: $absolutePath")
    } catch (e: Exception) {
        // Failures here are only logged; the user sees no toast.
        Timber.e(e)
    }
}

/**
 * Shows the completion toast only after the scanner reports this path done. The scanner calls back
 * on a thread of its own, so the toast is posted to the main thread.
 */
private fun scanFile(path: String, context: Context) {
    MediaScannerConnection.scanFile(context, arrayOf(path), null) { s, _ ->
        Timber.i("Finished scanning $s")
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(context, R.string.exo_download_completed, Toast.LENGTH_SHORT).show()
        }
    }
}
