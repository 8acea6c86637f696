/*
 * Copies a download into a file and reports progress as a cold Flow of DownloadStatus values. One
 * function posts a JSON body holding the hash to the URL with OkHttp and writes the response body
 * to path/nameFile. The other copies an already open InputStream into a given File. Both read in 4
 * KB chunks, emit Progress after each chunk, then Success with the file name, or Error on
 * IOException, and run on Dispatchers.IO through flowOn.
 */
package com.prinonex.core.util

import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

fun writeResponseBodyToDiskNew(
    hash: String,
    path: String,
    size: String,
    nameFile: String,
    url: String
): Flow<DownloadStatus> = flow {

    try {
        val requestBody: RequestBody = Gson().toJson(mapOf("hash" to hash))
            .toRequestBody("application/json; charset=binary".toMediaType())

        val request = Request.Builder().url(url).post(requestBody).build()

        val logging: HttpLoggingInterceptor = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        // A new client is built on every call, with 60-second connect, read and write timeouts,
        // and it logs full request and response bodies.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(logging)
            .writeTimeout(60000, TimeUnit.MILLISECONDS).readTimeout(60000, TimeUnit.MILLISECONDS)
            .connectTimeout(60000, TimeUnit.MILLISECONDS).build()

        // use closes the response once the copy ends, even when an exception escapes.
        okHttpClient.newCall(request).execute().use { response ->
            if (response.isSuccessful && response.body != null) {
                val file =
                    File(
                        path,
                        nameFile
                    )

                var inputStream: InputStream? = null
                var outputStream: OutputStream? = null
                try {
                    // A non-numeric size throws NumberFormatException, which neither catch clause
                    // handles, so the flow ends with that exception.
                    val fileSize: Long = size.toLong()
                    var bytesRead: Int
                    val dataBuffer = ByteArray(1024 * 4)
                    var fileSizeDownloaded: Long = 0

                    inputStream = response.body!!.byteStream()
                    outputStream = FileOutputStream(file)
                    // read returns -1 at end of stream, and also stores the chunk length in
                    // bytesRead before the comparison.
                    while (inputStream.read(dataBuffer).also { bytesRead = it } != -1) {
                        outputStream.write(dataBuffer, 0, bytesRead)
                        fileSizeDownloaded += bytesRead.toLong()
                        // One Progress is emitted per read, so a 10 MB body read in full 4096-byte
                        // chunks gives 2560 emissions, and short reads give more.
                        emit(
                            DownloadStatus.Progress(
                                fileSize.toMegabytes(),
                                fileSizeDownloaded.toMegabytes()
                            )
                        )
                    }
                    // Flushing before Success means collectors only see Success after the bytes
                    // have reached the file.
                    outputStream.flush()

                    emit(DownloadStatus.Success(fileName = nameFile))
                } catch (e: IOException) {
                    e.printStackTrace()
                    Timber.e(Unit.toString())
                    emit(DownloadStatus.Error(message = "File not downloaded"))
                } finally {
                    inputStream?.close()
                    outputStream?.close()
                }
            } else {
                // A non-2xx response or a missing body yields Error without opening or creating
                // the file.
                emit(DownloadStatus.Error(message = "File not downloaded"))
            }
        }

    } catch (e: IOException) {
        e.printStackTrace()
        Timber.e(Unit.toString())
        emit(DownloadStatus.Error(message = "File not downloaded"))
    }
}.flowOn(Dispatchers.IO)

/**
 * The caller opens body, but this function closes it in finally. A null size skips Progress and
 * still ends in Success.
 */
fun writeResponseBodyToDisk(file: File, body: InputStream, size: String?): Flow<DownloadStatus> =
    flow {

        try {
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                val dataBuffer = ByteArray(1024 * 4) // 4KB
                val fileSize: Long? = size?.toLong()
                var bytesRead: Int
                var fileSizeDownloaded = 0L
                inputStream = body
                outputStream = FileOutputStream(file)
                while (inputStream.read(dataBuffer).also { bytesRead = it } != -1) {
                    outputStream.write(dataBuffer, 0, bytesRead)
                    fileSizeDownloaded += bytesRead.toLong()
                    fileSize?.let { it ->
                        emit(
                            DownloadStatus.Progress(
                                it.toMegabytes(),
                                fileSizeDownloaded.toMegabytes()
                            )
                        )
                    }
                }
                outputStream.flush()
                emit(DownloadStatus.Success(fileName = file.name))
            } catch (e: IOException) {
                // Unlike writeResponseBodyToDiskNew, errors here are emitted without logging or a
                // stack trace.
                emit(DownloadStatus.Error(message = "File not downloaded"))
            } finally {
                inputStream?.close()
                outputStream?.close()
            }

        } catch (e: IOException) {
            emit(DownloadStatus.Error(message = "File not downloaded"))
        }
    }.flowOn(Dispatchers.IO)
