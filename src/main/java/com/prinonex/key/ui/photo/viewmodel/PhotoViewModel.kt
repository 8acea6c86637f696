/*
 * Downloads a photo for a given date/time and file size, looks up a key by code, and reports
 * delivery and call outcomes to the backend use cases. Results reach the UI as one-shot Events
 * sent through a rendezvous channel. startDownloadPhoto builds a hash from the zero-padded date
 * parts and size. sendHashAndGetPhoto then fetches the file on the IO dispatcher, writes it into
 * the cache "Photo" folder and emits success or error events. The last key found is kept in key
 * for later reads.
 */
package com.prinonex.key.ui.photo.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinonex.core.data.Resource
import com.prinonex.core.data.Result
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.usecase.call.FixedPhotoCallUseCase
import com.prinonex.core.domain.usecase.key.GetKeyByCodeMpUseCase
import com.prinonex.core.domain.usecase.notifications.GetPhotoFileUseCase
import com.prinonex.core.domain.usecase.notifications.GotNotificationUseCase
import com.prinonex.core.util.DownloadStatus
import com.prinonex.core.util.writeResponseBodyToDisk
import com.prinonex.key.util.extensions.reverseDate
import com.prinonex.key.util.extensions.toSha256
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.datetime.toLocalDate
import kotlinx.datetime.toLocalTime
import timber.log.Timber

@HiltViewModel
class PhotoViewModel @Inject constructor(
    private val getKeyByCodeMpUseCase: GetKeyByCodeMpUseCase,
    private val getPhotoFileUseCase: GetPhotoFileUseCase,
    private val gotNotificationUseCase: GotNotificationUseCase,
    private val fixedPhotoCallUseCase: FixedPhotoCallUseCase
) : ViewModel() {

    /**
     * Created with the default rendezvous capacity, so each send suspends until a collector of
     * event takes the value, and receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<Events>()
    val event: Flow<Events> = eventChannel.receiveAsFlow()
    var key: Key? = null
    private val _openDoorState: MutableLiveData<String> = MutableLiveData()
    val openDoorState: LiveData<String>
        get() = _openDoorState

    fun emitGotNotification(pushID: String) = viewModelScope.launch {
        // Failures are only logged and never surfaced to the UI.
        when (val result = gotNotificationUseCase(listOf(pushID), "3")) {
            is Result.Success -> Timber.e(result.data.toString())
            is Result.Error -> Timber.e(result.exception)
        }
    }

    fun logPhotoCall(callId: String, viewPhoto: String) = viewModelScope.launch {
        // Falls back to "0" while _openDoorState holds no value.
        val openDoor = openDoorState.value ?: "0"
        when (val result = fixedPhotoCallUseCase(callId, openDoor, viewPhoto)) {
            is Result.Success -> Timber.e(result.data.toString())
            is Result.Error -> Timber.e(result.exception)

        }
    }

    fun getKeyByCodeMp(codeMp: String) = viewModelScope.launch {
        // Overwrites key on every call, including with null when no match is found.
        key = getKeyByCodeMpUseCase(codeMp)
        key?.let {
            // A found key produces GetKeyMode, and a null result produces KeyError through
            // renameAddress.
            eventChannel.send(Events.GetKeyMode(it))
        } ?: renameAddress()
    }


    fun startDownloadPhoto(dateTime: String, sizeFile: String, context: Context) =
        viewModelScope.launch {
            // dateTime must match this pattern exactly, or parse throws and the launched coroutine
            // fails.
            val formatterDate = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US)
            val date = formatterDate.parse(dateTime)
            val justDate = SimpleDateFormat("dd-MM-yyyy", Locale.US).format(date)
            val justTime = SimpleDateFormat("HH:mm:ss", Locale.US).format(date)
            val gotDate = justDate.reverseDate()
            // kotlinx toLocalDate parses ISO text, so gotDate has to be in ISO date form here.
            val dateFile = gotDate.toLocalDate()
            val timeFile = justTime.toLocalTime()
            var day = dateFile.dayOfMonth.toString()
            var month = dateFile.monthNumber.toString()
            val year = dateFile.year
            var hour = timeFile.hour.toString()
            var minute = timeFile.minute.toString()
            var second = timeFile.second.toString()
            // Each part is padded to two digits so the hashed string has a fixed layout; year is
            // left as is.
            if (month.toInt() < 10) {
                month = "0$month"
            }
            if (hour.toInt() < 10) {
                hour = "0$hour"
            }
            if (minute.toInt() < 10) {
                minute = "0$minute"
            }
            if (second.toInt() < 10) {
                second = "0$second"
            }
            if (day.toInt() < 10) {
                day = "0$day"
            }
            Timber.e("$month$minute$second$sizeFile$day$hour$year")
            // The photo is requested by the hash of its zero-padded date/time parts and file size
            val dateString = "$month$minute$second$sizeFile$day$hour$year"
            val hashPhoto = dateString.toSha256()
            // Starts its own coroutine, so this function does not wait for the download to finish.
            sendHashAndGetPhoto(hashPhoto, context, dateTime, sizeFile)
            val compareHash = hashPhoto.toSha256()
            Timber.e(compareHash)
        }


    private fun sendHashAndGetPhoto(
        hash: String,
        context: Context,
        dateTime: String,
        size: String
    ) = viewModelScope.launch(Dispatchers.IO) {
        // Each emitted Resource is handled in turn, and states other than Success and Error are
        // ignored.
        getPhotoFileUseCase(hash)
            .collect { response ->
                when (response) {
                    is Resource.Success -> {
                        Timber.e("downloading...")
                        // Keeping photos under the app cache directory means no storage permission
                        // is needed, and the folder is created on first use.
                        val folder = File(context.cacheDir.absolutePath + "/Photo")
                        if (!folder.exists()) {
                            folder.mkdirs()
                        }
                        // The file name is the raw dateTime with spaces removed, so "05-03-2024
                        // 07:08:09" becomes "05-03-202407:08:09.jpg", and a repeat request for the
                        // same time overwrites it.
                        val photo = File(folder, "$dateTime.jpg".replace(" ", ""))
                        // The success response must carry a body, and size is passed on with it to
                        // the writer.
                        writeResponseBodyToDisk(photo, response.data!!, size)
                            .collect { downloadStatus ->
                                withContext(Dispatchers.Main) {
                                    Timber.e(downloadStatus.toString())
                                    when (downloadStatus) {
                                        is DownloadStatus.Progress -> Timber.e(downloadStatus.downloaded)
                                        is DownloadStatus.Success -> {
                                            eventChannel.send(Events.SuccessDownloadKey(photo))
                                        }

                                        is DownloadStatus.Error -> {
                                            Timber.e(downloadStatus.message)
                                            // Removes the partly written file so no broken photo
                                            // stays in the cache.
                                            photo.delete()
                                            sendPhotoError(downloadStatus.message)
                                        }
                                    }
                                }
                            }
                    }

                    is Resource.Error -> {
                        withContext(Dispatchers.Main) {
                            Timber.e(response.exception)
                            // Uses the exception message when there is one, otherwise a fixed
                            // fallback text.
                            val error = response.exception?.message ?: "Нет фото по данному адресу"
                            sendPhotoError(error)
                        }
                    }

                    else -> {}
                }
            }
    }

    /**
     * Launched separately so it can be called from non-suspending code.
     */
    private fun renameAddress() = viewModelScope.launch {
        eventChannel.send(Events.KeyError)
    }

    private fun sendPhotoError(text: String) = viewModelScope.launch {
        eventChannel.send(Events.PhotoError(text))
    }


    /**
     * UI events: a found key, a missing key, a photo error with its text, and the downloaded photo
     * file.
     */
    sealed class Events {
        data class GetKeyMode(val key: Key) : Events()
        object KeyError : Events()
        data class PhotoError(val text: String) : Events()
        data class SuccessDownloadKey(val file: File) : Events()
    }
}
