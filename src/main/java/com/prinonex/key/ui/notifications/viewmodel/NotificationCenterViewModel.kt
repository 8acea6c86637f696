/*
 * Backs the notification center screen. It keeps the stored notification list in
 * `_collectedNotifications` and publishes it through LiveData. On the first load, while the
 * `userManager` flag is unset, it pulls every notification from the server and stores those not
 * already listed. It sends one-shot UI events through a channel. It also unpacks the JSON bodies
 * of photo, video, PDF and text pushes into single fields. Downloads run by collecting use-case
 * flows into collectors that receive this instance. Deletion edits the in-memory list, the
 * database and the file cache, then reports the removed ids back through `sendGotNotification`.
 */
package com.prinonex.key.ui.notifications.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.prinonex.core.data.Result
import com.prinonex.core.data.local.entity.NotificationEntity
import com.prinonex.core.data.local.source.LocalDataSource
import com.prinonex.core.data.remote.entity.UniversalPushDto
import com.prinonex.core.data.remote.entity.lServersDto.ActionsFromServerNotificationDto
import com.prinonex.core.data.remote.entity.lServersDto.PdfNotificationDto
import com.prinonex.core.data.remote.entity.lServersDto.PhotoCallNotificationDto
import com.prinonex.core.data.remote.entity.lServersDto.TextLinkNotificationDto
import com.prinonex.core.data.remote.entity.lServersDto.TextNotificationDto
import com.prinonex.core.data.remote.entity.lServersDto.VideoArchiveNotificationDto
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.entity.Notification
import com.prinonex.core.domain.usecase.broadcast.GetVideoFileUseCase
import com.prinonex.core.domain.usecase.key.GetKeyByCodeMpUseCase
import com.prinonex.core.domain.usecase.notifications.DeleteNotificationByIdUseCase
import com.prinonex.core.domain.usecase.notifications.GetAllNotificationsUseCase
import com.prinonex.core.domain.usecase.notifications.GetNonViewedNotificationsUseCase
import com.prinonex.core.domain.usecase.notifications.GetNotificationsUseCase
import com.prinonex.core.domain.usecase.notifications.GetPdfFileUseCase
import com.prinonex.core.domain.usecase.notifications.GetPhotoFileUseCase
import com.prinonex.core.domain.usecase.notifications.GotNotificationUseCase
import com.prinonex.core.domain.usecase.notifications.InsertNotificationUseCase
import com.prinonex.core.domain.usecase.notifications.SetDownloadedNotificationUseCase
import com.prinonex.core.domain.usecase.notifications.UpdateViewNotificationUseCase
import com.prinonex.core.util.CacheManager
import com.prinonex.core.util.toNotification
import com.prinonex.key.util.extensions.reverseDate
import com.prinonex.key.util.extensions.toMegabytes
import com.prinonex.key.util.extensions.toSha256
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * All dependencies arrive through Hilt. Several backing fields are `internal` rather than private,
 * so other code in the module can write them. The download collectors and helper functions
 * launched below are handed `this` instance.
 */
@HiltViewModel
class NotificationCenterViewModel @Inject constructor(
    private val localDataSource: LocalDataSource,
    private val getNotificationsUseCase: GetNotificationsUseCase,
    private val getNonViewedNotificationsUseCase: GetNonViewedNotificationsUseCase,
    private val updateViewNotificationUseCase: UpdateViewNotificationUseCase,
    private val setDownloadedNotificationUseCase: SetDownloadedNotificationUseCase,
    private val userManager: UserManager,
    private val getVideoFileUseCase: GetVideoFileUseCase,
    private val getAllNotificationsUseCase: GetAllNotificationsUseCase,
    private val insertNotificationUseCase: InsertNotificationUseCase,
    private val gotNotificationUseCase: GotNotificationUseCase,
    private val getKeyByCodeMpUseCase: GetKeyByCodeMpUseCase,
    private val getPhotoFileUseCase: GetPhotoFileUseCase,
    private val getPdfFileUseCase: GetPdfFileUseCase,
    private val deleteNotificationByIdUseCase: DeleteNotificationByIdUseCase,
    private val cacheCleaner: CacheManager,
) : ViewModel() {


    /**
     * One-shot UI signals, as opposed to the persistent state held in the LiveData fields.
     */
    sealed class NotificationEvent {
        data class NeedShowCircularProgressIndicator(val value: Boolean) : NotificationEvent()
        data object NeedShowErrorMessage : NotificationEvent()
    }

    /**
     * A `Channel()` with default capacity is a rendezvous channel, so `send` suspends until the UI
     * collects. With `receiveAsFlow`, each event reaches only one collector.
     */
    private val eventApprovalChannel = Channel<NotificationEvent>()
    val event = eventApprovalChannel.receiveAsFlow()


    /**
     * Null when `getNotificationsUseCase` returns null. Every read that depends on the list, such
     * as the insert checks and `_progressDownloadMap`, then does nothing.
     */
    private val _collectedNotifications: MutableLiveData<List<Notification>?>
        = MutableLiveData()
    val collectedNotifications: LiveData<List<Notification>?> get() = _collectedNotifications

    internal val _requestError = MutableLiveData<String>()
    val requestError: LiveData<String> get() = _requestError

    private val _internetError = MutableLiveData<String>()
    val internetError: LiveData<String> get() = _internetError

    /**
     * Maps each notification id to a flow of progress text. `loadNotificationsFromDataBase`
     * rebuilds it with a fresh "0" flow per id.
     */
    internal val _progressDownloadMap: MutableLiveData<Map<Int, MutableStateFlow<String>>> =
        MutableLiveData()
    val progressDownloadMap: LiveData<Map<Int, MutableStateFlow<String>>> get() = _progressDownloadMap


   internal val _successfulDownload: MutableStateFlow<Boolean> =
        MutableStateFlow(false)
    val successfulDownload: StateFlow<Boolean> get() = _successfulDownload

    /**
     * `setDownloadIndication` replaces the whole map with a single entry, so at most the most
     * recently set id is present.
     */
    private val _isDownloadingById: MutableLiveData<Map<Int, Boolean>> =
        MutableLiveData()

    val isDownloadingById: LiveData<Map<Int, Boolean>> get() = _isDownloadingById

    private val _nonViewedNotifications = MutableLiveData<Int>()
    val nonViewedNotifications: LiveData<Int> get() = _nonViewedNotifications

    private val _key = MutableLiveData<Key?>()
    val key: LiveData<Key?> get() = _key

    /**
     * Maps item ids to switch states. `setSwitchState` always publishes a new map so observers see
     * a changed value.
     */
    private val _switchState: MutableLiveData<Map<Int, Boolean>> = MutableLiveData()
    val switchState: LiveData<Map<Int, Boolean>> get() = _switchState

    /**
     * Starts as true before any call to `setSelectedItemNotification`.
     */
    private val _selectedItemNotification = MutableLiveData(true)
    val selectedItemNotification: LiveData<Boolean> get() = _selectedItemNotification

    private val _needShowSelector = MutableLiveData(false)
    val needShowSelector: LiveData<Boolean> get() = _needShowSelector

    /**
     * Ids waiting to be reported through `sendGotNotification`. A plain list, not observable,
     * filled by `setNewNotificationToList`.
     */
    val newNotifications = mutableListOf<String>()

    /**
     * Public and mutable, so any holder of this ViewModel can post the notification directly.
     */
    val notificationToDelete: MutableLiveData<Notification> = MutableLiveData()


    /**
     * Starts false. Written through `setLoadState` or directly from inside the module.
     */
    internal val _indicationForAutoLoad = MutableLiveData(false)
    val indicationForAutoLoad: LiveData<Boolean> get() = _indicationForAutoLoad


    private val _downloadValue = MutableLiveData<String>()
    val downloadValue: LiveData<String> get() = _downloadValue
    /**
     * Launched in its own coroutine because `send` on the rendezvous channel suspends until the UI
     * collects the event.
     */
    private fun setIsNeedShowProgressIndicator(value: Boolean) = viewModelScope.launch {
        eventApprovalChannel.send(NotificationEvent.NeedShowCircularProgressIndicator(value))
    }

    /**
     * Writes the StateFlow directly. Setting the same value again emits nothing new, because a
     * StateFlow only emits distinct values.
     */
    fun setSuccessfulDownload(value: Boolean) {
        _successfulDownload.value = value
    }


    /**
     * Reads the stored list synchronously, so the screen has data before any load coroutine runs,
     * then asks for the progress spinner.
     */
    init {
        _collectedNotifications.value =
            getNotificationsUseCase()?.toMutableList()

        setIsNeedShowProgressIndicator(true)

    }

    /**
     * Copies the current map and sets one key. For example, `{1=true}` with `(2, false)` becomes
     * `{1=true, 2=false}`, and a repeated id overwrites its old value. The log call prints the
     * whole map.
     */
    fun setSwitchState(
        id: Int,
        value: Boolean,
    ) {
        val map = _switchState.value.orEmpty().toMutableMap()
        map[id] = value
        _switchState.value = map
        Timber.e("" + _switchState.value)
    }

    /**
     * Adds an id only once. Calling with "5" twice leaves a single "5" in `newNotifications`.
     */
    fun setNewNotificationToList(id: String) {
        Timber.e("" + id)
        if (newNotifications.contains(id).not()) {
            newNotifications.add(id)
        }
        Timber.e("" + "notifications $newNotifications")
    }


    /**
     * Reports the given ids with `status` to the server. Only a `Success` result triggers the
     * removal in the branch below.
     */
    fun sendGotNotification(listOfIds: List<String>, status: String) = viewModelScope.launch {
        val gotNotification = gotNotificationUseCase(listOfIds, status)
        when (gotNotification) {
            is Result.Error -> Timber.e(gotNotification.exception)
            is Result.Success -> {
                // Only the ids the server accepted are cleared. On error they stay for the next
                // send.
                newNotifications.removeAll(listOfIds)
                Timber.e("" + "success")
            }

        }
    }

    /**
     * Publishes the stored list first. While `userManager.getAllNotifications` is false it also
     * fetches the full server list once. It then re-reads the database, shows the error event if
     * the list is empty, hides the spinner, publishes the list and rebuilds the progress map.
     */
    fun loadNotificationsFromDataBase() = viewModelScope.launch {
        _collectedNotifications.value =
            getNotificationsUseCase()?.toMutableList()

      // A snapshot taken before any server item is inserted. Its ids are what the server list is
      // compared against.
      var notifications_2: List<Notification>? = getNotificationsUseCase()


        setIsNeedShowProgressIndicator(true)

        // The fetch runs only while this flag is false. It is set only on a successful response,
        // so a failed request is retried on the next load.
        if (!userManager.getAllNotifications) {

            val notifications = getAllNotificationsUseCase()

            when (notifications) {
                is Result.Error -> Timber.e(notifications.exception)
                is Result.Success -> {
                    // The flag is set as soon as the response succeeds, before any item is stored.
                    userManager.getAllNotifications(true)
                    // Null when the stored list is null. In that case every server id goes to
                    // `listReceivedId`.
                    val listId = notifications_2?.map { it.id }
                    val listIdServer = mutableListOf<String>()
                    val listReceivedId = mutableListOf<String>()
                    // Splits the server ids into those missing from the snapshot (`listIdServer`)
                    // and those already present (`listReceivedId`). A server item without an id
                    // makes the `!!` throw.
                    notifications.data.data?.listOfNotifications?.forEach {

                        if (listId != null && !listId.contains(it.id)) {
                            listIdServer.add(it.id!!.toString())
                        } else {
                            listReceivedId.add(it.id!!.toString())
                        }



                        val gson = Gson()
                        // Reads only the `action` field from the `textPush` JSON. Malformed JSON
                        // yields null through `runCatching`, so no branch below matches and the
                        // item is not stored.
                        val pushInfoDTO = runCatching {
                            gson.fromJson(
                                it.textPush,
                                ActionsFromServerNotificationDto::class.java
                            )
                        }.getOrNull()
                        val actionPush = pushInfoDTO?.action

                        // The stored date and time are taken from the device at sync time, not
                        // from the server item. The date is the ISO local date passed through
                        // `reverseDate`, with dashes turned into dots.
                        val currentDate = LocalDate.now().toString()
                        val dateResponse = currentDate.toString().reverseDate().replace("-", ".")

                        val currentTime = SimpleDateFormat.getTimeInstance().format(Date().time)

                        // Maps the server action to the stored type. "Text" becomes "textPush" and
                        // "VideoArchive" becomes "videoArchive". The other actions keep their own
                        // spelling. An action matching no branch, including null, is skipped.
                        when (actionPush) {
                            "Text" -> {

                                val notification = NotificationEntity(
                                    id = it.id!!,
                                    type = "textPush",
                                    body = it.textPush ?: "",
                                    time = currentTime,
                                    date = dateResponse.toString(),
                                    viewed = false,
                                    download = false
                                )

                                // Inserts only when an equal `Notification` is not already in the
                                // published list. If that list is null, nothing is inserted.
                                _collectedNotifications.value?.let { listNotifications ->

                                    if (!listNotifications.contains(
                                            notification.toNotification()
                                        )
                                    )
                                        insertNotificationUseCase(notification)
                                }

                            }

                            "pdf" -> {
                                // Only the PDF type is stored with `download = null`; every other
                                // type here stores `false`.
                                val notification = NotificationEntity(
                                    id = it.id!!,
                                    type = "pdf",
                                    body = it.textPush ?: "",
                                    time = currentTime,
                                    date = dateResponse.toString(),
                                    viewed = false,
                                    download = null
                                )

                                _collectedNotifications.value?.let { listNotifications ->
                                    if (!listNotifications.contains(
                                            notification.toNotification()
                                        )
                                    )
                                        insertNotificationUseCase(notification)
                                }
                            }


                            "TextLink" -> {
                                val notification = NotificationEntity(
                                    id = it.id!!,
                                    type = "TextLink",
                                    body = it.textPush ?: "",
                                    time = currentTime,
                                    date = dateResponse.toString(),
                                    viewed = false,
                                    download = false
                                )

                                _collectedNotifications.value?.let { listNotifications ->
                                    if (!listNotifications.contains(
                                            notification.toNotification()
                                        )
                                    ) insertNotificationUseCase(notification)
                                }
                            }


                            "photoCall" -> {

                                val notification = NotificationEntity(
                                    id = it.id!!,
                                    type = "photoCall",
                                    body = it.textPush ?: "",
                                    time = currentTime,
                                    date = dateResponse.toString(),
                                    viewed = false,
                                    download = false
                                )

                                _collectedNotifications.value?.let { listNotifications ->
                                    if (listNotifications.contains(
                                            notification.toNotification()
                                        ).not()
                                    )
                                        insertNotificationUseCase(notification)
                                }
                            }

                            "VideoArchive" -> {
                                val notification = NotificationEntity(
                                    id = it.id!!,
                                    type = "videoArchive",
                                    body = it.textPush ?: "",
                                    time = currentTime,
                                    date = dateResponse.toString(),
                                    viewed = false,
                                    download = false
                                )
                                _collectedNotifications.value?.let { listNotifications ->
                                    if (listNotifications.contains(
                                            notification.toNotification()
                                        ).not()
                                    ) insertNotificationUseCase(notification)
                                }
                            }

                            "receiveCall" -> {
                                val notification = NotificationEntity(
                                    id = it.id!!,
                                    type = "receiveCall",
                                    body = it.textPush ?: "",
                                    time = currentTime,
                                    date = dateResponse.toString(),
                                    viewed = false,
                                    download = false
                                )
                                _collectedNotifications.value?.let { listNotifications ->
                                    if (listNotifications.contains(
                                            notification.toNotification()
                                        ).not()
                                    ) insertNotificationUseCase(notification)
                                }
                            }

                        }
                    }

                }
            }

            // Re-reads the database after the inserts so the published list includes the new rows.
            notifications_2 = getNotificationsUseCase()
            if (notifications_2?.isEmpty() == true) {
                needShowError()
            }
            _collectedNotifications.value =
                notifications_2?.toMutableList()

        }
        // The common tail for both paths. The empty check sends `NeedShowErrorMessage` before the
        // spinner is turned off.
        notifications_2 = getNotificationsUseCase()
        if (notifications_2?.isEmpty() == true) {
            needShowError()
        }
        setIsNeedShowProgressIndicator(false)
        _collectedNotifications.value =
            notifications_2?.toMutableList()


        // Gives every loaded id a new "0" flow. For example, ids 3 and 7 give `{3="0", 7="0"}`.
        // The previous map and its flows are replaced, and a null list makes the map null.
        _progressDownloadMap.value = _collectedNotifications.value?.associate { item -> item.id to MutableStateFlow("0") }

    }



    /**
     * Converts an ISO "yyyy-MM-dd" string to "dd.MM.yyyy". Input in any other shape makes
     * `LocalDate.parse` throw a `DateTimeParseException`.
     */
    private fun getDateNotification(date: String): String {
        val language = userManager.languageApp

        val formatter =
            if (language == "ru") {
                DateTimeFormatter.ofPattern(
                    "yyyy-MM-dd",
                    Locale(language)
                )
            } else {
                DateTimeFormatter.ofPattern(
                    "yyyy-MM-dd",
                    Locale(language)
                )
            }

        val formatter2 =
            DateTimeFormatter.ofPattern(
                "dd.MM.yyyy",
            )

        val localDate = LocalDate.parse(date, formatter)
        return localDate.format(formatter2)
    }

    /**
     * Loads the unviewed count from the use case inside a coroutine.
     */
    fun getNonViewedNotifications_2() = viewModelScope.launch {
        _nonViewedNotifications.value = getNonViewedNotificationsUseCase()
    }

    /**
     * Overrides the unviewed count directly, without reading the database.
     */
    fun setCountViewedNotifications(count: Int) {
        _nonViewedNotifications.value = count
    }

    fun setSelectedItemNotification(value: Boolean) {
        _selectedItemNotification.value = value
    }

    /**
     * Marks the notification as viewed through the use case. The unviewed count is not refreshed
     * here.
     */
    fun updateViewCount(notificationId: Int) = viewModelScope.launch {
        updateViewNotificationUseCase(notificationId)
    }

    /**
     * Gson throws `JsonSyntaxException` on malformed JSON. There is no fallback here, unlike the
     * server sync.
     */
    fun getTextPushData(json: String): TextNotificationDto {
        val gson = Gson()
        return gson.fromJson(json, TextNotificationDto::class.java)
    }

    fun getTextLinkPushData(json: String): TextLinkNotificationDto {
        val gson = Gson()
        return gson.fromJson(json, TextLinkNotificationDto::class.java)
    }


    /**
     * Runs the package-level `getCallData` in `viewModelScope` and awaits it, so the work is
     * cancelled when the ViewModel is cleared.
     */
    suspend fun getCallData(
        json: String,
        typeData: String,
    ): String {
        return viewModelScope.async {
            com.prinonex.key.ui.notifications.viewmodel.getCallData(json, typeData,this@NotificationCenterViewModel)
        }.await()

    }

    /**
     * Publishes the looked-up key to `_key` and returns that same value.
     */
    suspend fun getKeyByCodeMp(codeMp: String): Key? {
        return viewModelScope.async {
            _key.value = getKeyByCodeMpUseCase(codeMp)
            _key.value
        }.await()
    }

    /**
     * Parses a photo-call body and returns one field chosen by `typeData`. "dateTime" prefers
     * `dateTime`, then `datetime`, then a fixed string. "actionPush" returns the `action` field.
     * An unknown key gives "".
     */
    fun getPhotoDataPush(json: String, typeData: String): String {
        val gson = Gson()
        val pushInfoDTO = gson.fromJson(json, PhotoCallNotificationDto::class.java)

        val codeMp = pushInfoDTO.codeMp
        val sizeFile = pushInfoDTO.sizeFile
        val duration = pushInfoDTO.days
        val dateCurrent = pushInfoDTO.action
        val dateTime = pushInfoDTO.dateTime
        val datetime = pushInfoDTO.datetime

        return when (typeData) {
            "codeMp" -> codeMp
            "sizeFile" -> sizeFile
            "duration" -> duration
            "dateTime" -> dateTime ?: datetime ?: "12-12-2012 00:00:00"
            "actionPush" -> dateCurrent
            else -> ""
        }

    }

    /**
     * "ID" returns the id as text. Any other action, including "universalData", returns the body.
     */
    fun getUniversalPushData(
        notification: Notification,
        action: String,
    ):String?{
        return when (action) {
            "universalData" -> notification.body
            "ID" -> notification.id.toString()
            else -> notification.body
        }

    }

    /**
     * Looks up the stored key by the photo push's `codeMp`. Null when no key matches.
     */
    fun getAddressByPhotoPush(notification: Notification): String? {
        val key =  localDataSource.getForPhotoCall(getPhotoDataPush(notification.body, "codeMp"))

        return key?.address
    }

    /**
     * Parses a video-archive body and returns one field chosen by `typeData`, with a fixed
     * fallback for each missing value. "address" resolves through `getAddressBySalt`, and
     * "saltCode" hashes the key with `idRows` through `calculateSH256`. An unknown key gives "".
     */
    fun getVideoArchiveData(json: String, typeData: String): String {
        val gson = Gson()
        val pushInfoDTO = gson.fromJson(json, VideoArchiveNotificationDto::class.java)

        return when (typeData) {

            // VideoArhive


            "duration" -> {
                pushInfoDTO.duration ?: "0"
            }

            "idRows" -> {
                pushInfoDTO.idRows ?: "0"
            }

            "address" -> {
                getAddressBySalt(pushInfoDTO.key ?: "123")
            }

            "dateStart" -> {
                pushInfoDTO.dateStart ?: "0000-00-00 00:00"
            }

            "srv" -> {
                pushInfoDTO.srv ?: "L3"
            }

            "days" -> {
                pushInfoDTO.days ?: "0"
            }

            "sizeFile" -> {
                // A missing or empty size maps to "0", as in the PDF branch. A non-numeric
                // sizeFile throws here.
                if (pushInfoDTO.sizeFile.isNullOrEmpty()) {
                    "0"
                } else {
                    pushInfoDTO.sizeFile?.toLong()!!.toMegabytes()
                }
            }

            "rawSize" -> {
                // Returns the size string as received, without converting it to megabytes. A missing
                // or empty size, as a push without one is stored, gives the fallback.
                pushInfoDTO.sizeFile?.ifEmpty { null } ?: "13854157"
            }

            "nameFile" -> {
                pushInfoDTO.nameFile ?: "unknown"
            }

            "saltCode" -> {
                calculateSH256(
                    pushInfoDTO.key ?: "1354",
                    idRows = pushInfoDTO.idRows ?: ""
                )
            }

            else -> ""
        }
    }

    /**
     * The same per-field lookup for PDF pushes. "sizeFile" is converted to megabytes, while null
     * or "" give "0". A non-numeric size makes `toLong` throw.
     */
    fun getPdfData(json: String, typeData: String): String {
        val gson = Gson()
        val pushInfoDTO = gson.fromJson(json, PdfNotificationDto::class.java)

        return when (typeData) {

            // PDF

            "duration" -> {
                pushInfoDTO.duration ?: "0"
            }

            "hash" -> {
                pushInfoDTO.hash ?: ""
            }

            "title" -> {
                pushInfoDTO.title ?: "PDF"
            }

            "sizeFile" -> {
                pushInfoDTO.sizeFile?.let { size ->
                    if (size == "") {
                        "0"
                    } else {
                        size.toLong().toMegabytes() ?: "0"
                    }
                } ?: "0"
            }

            "message" -> {
                pushInfoDTO.message ?: ""
            }

            "rawSize" -> {
                pushInfoDTO.sizeFile?.ifEmpty { null } ?: "13854157"
            }

            "dateTime" -> {
                pushInfoDTO.dateTime ?: "0000-00-00 00:00"
            }

            else -> ""
        }
    }

    /**
     * Stores the return-navigation flag and the `codeMp` in `userManager` for another screen to
     * read.
     */
    fun setBackStack(codeMp: String) {
        userManager.setBackstack(true)
        userManager.codeMp =  codeMp
    }


    /**
     * Runs on the IO dispatcher. The collector is given the context, metadata, `this` instance and
     * id, and receives every emission until the flow completes.
     */
    internal fun sendHashAndGetPhoto(
        hash: String,
        context: Context,
        dateTime: String,
        size: String,
        id: Int,
    ) = viewModelScope.launch(Dispatchers.IO) {

            val getPhotoFileUseCaseInvoke = getPhotoFileUseCase(hash)
            getPhotoFileUseCaseInvoke.collect(PhotoDownloadCollector(context, dateTime, size,this@NotificationCenterViewModel,id))

    }


    /**
     * Same pattern as the photo download, using the PDF use case and `PdfDownloadCollector`.
     */
    fun sendHashAndGetPdf(
        hash: String,
        context: Context,
        dateTime: String,
        size: String,
        id: Int,
    ) = viewModelScope.launch(Dispatchers.IO) {
        val getPdfFileUseCaseInvoke = getPdfFileUseCase(hash)
        getPdfFileUseCaseInvoke.collect(PdfDownloadCollector(context, dateTime, size,this@NotificationCenterViewModel,id))
    }


    /**
     * `srv` is passed to the use case together with the hash. The collector gets the file name and
     * size.
     */
    fun getVideoFile(
        hash: String,
        nameFile: String,
        context: Context,
        id: Int,
        size: String,
        srv: String,
    ) = viewModelScope.launch(Dispatchers.IO) {
        val getVideoFileUseCaseInvoke = getVideoFileUseCase(hash, srv)
        getVideoFileUseCaseInvoke.collect(GetVideoFileResourceCollector(context, nameFile, size,this@NotificationCenterViewModel,id))

    }

    fun setLoadState(value: Boolean) {
        _indicationForAutoLoad.value = value
    }

    /**
     * Delegates to the package-level `downloadUniversalFile` on the main dispatcher. `id` may stay
     * null.
     */
    fun downloadUniversalFile(
        data: UniversalPushDto,
        context: Context,
        nameFile: String,
        id: Int? = null,
    ) = viewModelScope.launch {
        com.prinonex.key.ui.notifications.viewmodel.downloadUniversalFile(data, context, nameFile,this@NotificationCenterViewModel, id)
    }


    /**
     * Builds a `StartDownloadPhotoWork` with this instance and runs `execute` inside
     * `viewModelScope`.
     */
    fun startDownloadPhoto(
        dateTime: String,
        sizeFile: String,
        context: Context,
        id: Int,
    ) = viewModelScope.launch {
        StartDownloadPhotoWork(dateTime,sizeFile,this@NotificationCenterViewModel,context,id).execute()
    }



    /**
     * Launched separately so the suspending `send` does not block the caller.
     */
    private fun needShowError() = viewModelScope.launch {
        eventApprovalChannel.send(NotificationEvent.NeedShowErrorMessage)
    }

    fun showNotificationSelector(value: Boolean) = viewModelScope.launch {
        _needShowSelector.value = value
    }

    /**
     * Posting null clears the message, so observers receive null.
     */
    fun disableDownloadError() {
        _requestError.value = null
    }


    fun setInternetError(text: String) {
        _internetError.value = text
    }

    fun disableInternetError() {
        _internetError.value = null
    }



    /**
     * Replaces the map rather than merging it, so an earlier id's flag disappears.
     */
    fun setDownloadIndication(
        notificationId: Int,
        enabled: Boolean,
    ) = viewModelScope.launch {
        _isDownloadingById.value = mapOf(notificationId to enabled)
    }


    /**
     * Persists the downloaded state for the notification through the use case.
     */
    fun setDownloadState(
        notificationId: Int,
        state: Boolean,
    ) = viewModelScope.launch {
        setDownloadedNotificationUseCase(state, notificationId)
    }







    // Hashes idRows + last nine salt digits + phone digits picked by the leading salt digits.
    private fun calculateSH256(SALT: String, idRows: String): String {

        // Uses the last nine digits of the normalized phone. Each prefix digit d picks
        // `code[d-1]`, and 0 picks `code[0]`. Example: with code "123456789" and SALT
        // "30555555555", prefix "30" gives "31", and the method hashes `idRows + "555555555" +
        // "31"`. A non-digit prefix character makes `digitToInt` throw. A phone shorter than the
        // indexed position throws an index error. A SALT of nine characters or fewer leaves no
        // prefix.
        val phone = userManager.phone
        val code = phone.normalized.takeLast(9)

        var salt = ""


        val saltCode = SALT.takeLast(9)
        val saltCodePrepared = SALT.dropLast(9)

        for (i in saltCodePrepared.indices) {

            if (saltCodePrepared[i].digitToInt() == 0) {
                salt += code[saltCodePrepared[i].digitToInt()].toString()
            } else {
                salt += code[saltCodePrepared[i].digitToInt() - 1].toString()
            }
        }

        salt = idRows + saltCode + salt
        return salt.toSha256()
    }

    // The last nine characters of the salt are the broadcast's codeMp.
    private fun getAddressBySalt(SALT: String): String {
        // Example: "ab000000042" yields "000000042", which becomes 42 and is looked up. A salt
        // shorter than nine characters makes `substring` throw, and non-digits make `toInt` throw.
        // Both are caught and return "", as does a missing broadcast.
        val codeMp: Int

        try {
            val saltPrepared = SALT.substring(SALT.length - 9, SALT.lastIndex + 1)
            codeMp = saltPrepared.toInt()
            return localDataSource.getBroadcastByCodeMp(codeMp) ?: ""
        } catch (_: Exception) {

        }
        return ""
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the default locale and returns the default-locale time
     * format. Unparseable text throws `ParseException`.
     */
    private fun getFormattedDateTime(dateTime: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat.getTimeInstance()

        val inputDate = inputFormat.parse(dateTime)
        return outputFormat.format(inputDate!!.time) ?: ""
    }


    /**
     * Requires `collectedNotifications` to be set, or the `!!` throws. With several notifications,
     * it collects the non-"warning" ids, deletes each item and its cached file, then publishes
     * once and reports all ids together with status "4". With exactly one notification, it reports
     * and deletes at once. An empty argument list makes `first()` throw. An empty result sends the
     * error event.
     */
    fun deleteNotification(notifications: List<Notification>) = viewModelScope.launch {

        val idsList: MutableList<String> = mutableListOf()
        val currentList = collectedNotifications.value!!.toMutableList()

        if (notifications.size > 1) {
            notifications.forEach { notification ->

                if (notification.type.equals("warning").not()) {
                    idsList.add(notification.id.toString())
                }

                // Video files are found by `nameFile` under "/VideoArchive". Photo files are named
                // after the push `dateTime` with spaces removed plus ".jpg", under "/Photo".
                if (notification.type == "videoArchive") {
                    cacheCleaner.cleanCacheWithoutDirectory(
                        getVideoArchiveData(notification.body, "nameFile"),
                        "/VideoArchive"
                    )
                } else if (notification.type == "photoCall") {
                    val code = getPhotoDataPush(notification.body, "dateTime")?.replace(" ", "")
                    cacheCleaner.cleanCacheWithoutDirectory(
                        code + ".jpg",
                        "/Photo"
                    )
                }

                currentList.removeAll { it.id == notification.id }
                deleteNotificationByIdUseCase(notification.id)
            }

            _collectedNotifications.value = currentList
            sendGotNotification(idsList.toList(), "4")

        } else {
            val notification = notifications.first()

            if (notification.type == "videoArchive") {
                cacheCleaner.cleanCacheWithoutDirectory(
                    getVideoArchiveData(notification.body, "nameFile"),
                    "/VideoArchive"
                )
            } else if (notification.type == "photoCall") {
                val code = getPhotoDataPush(notification.body, "dateTime")?.replace(" ", "")
                cacheCleaner.cleanCacheWithoutDirectory(
                    code + ".jpg",
                    "/Photo"
                )
            }

            if (notification.type.equals("warning").not()) {
                sendGotNotification(listOf(notification.id.toString()), "4")
            }

            deleteNotificationByIdUseCase(notification.id)

            currentList.removeAll { it.id == notification.id }
            _collectedNotifications.value = currentList
        }

        if (collectedNotifications.value?.isEmpty() == true) {
            needShowError()
        }
    }

    /**
     * Publishes an empty map, so the next `setSwitchState` starts from no entries.
     */
    fun setSwitchToEmptyMap() {
        _switchState.value = mapOf()
    }


}
