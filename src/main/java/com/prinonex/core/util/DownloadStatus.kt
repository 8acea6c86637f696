/*
 * Reports a download as finished, as failed with a message, or as in progress with string counts.
 */
package com.prinonex.core.util

sealed class DownloadStatus {
    data class Success(val fileName: String? = null):DownloadStatus()
    data class Error(val message: String):DownloadStatus()
    data class Progress(val length:String,val downloaded:String):DownloadStatus()
}
