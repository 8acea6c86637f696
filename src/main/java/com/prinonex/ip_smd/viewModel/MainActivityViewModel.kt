/*
 * Connects the main screen to user settings, cache cleanup, push registration and the
 * notification, key, log and option use cases. Most state lives in UserManager, and the properties
 * here read and write it directly. blockKeys and logout each run a fixed cleanup sequence inside
 * one viewModelScope coroutine. getUnreadNotifications fetches unread server notifications and
 * stores those with a recognised action locally. It then confirms the ids to the server with a
 * status that depends on whether each id was already stored. checkRustoreAvailability registers
 * RuStore as the push service and fetches a token only when none is kept.
 */
package com.prinonex.ip_smd.viewModel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.prinonex.core.data.Result
import com.prinonex.core.data.local.entity.NotificationEntity
import com.prinonex.core.data.local.source.LocalDataSource
import com.prinonex.core.data.remote.entity.lServersDto.ActionsFromServerNotificationDto
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.domain.usecase.broadcast.DeleteBroadcastsUseCase
import com.prinonex.core.domain.usecase.key.DeleteKeysUseCase
import com.prinonex.core.domain.usecase.key.DeleteLogsUseCase
import com.prinonex.core.domain.usecase.key.SendLogsUseCase
import com.prinonex.core.domain.usecase.login.LogoutUseCase
import com.prinonex.core.domain.usecase.notifications.DeleteAllNotificationsUseCase
import com.prinonex.core.domain.usecase.notifications.GetAllNotificationIdsUseCase
import com.prinonex.core.domain.usecase.notifications.GetUnreadNotificationUseCase
import com.prinonex.core.domain.usecase.notifications.GotNotificationUseCase
import com.prinonex.core.domain.usecase.notifications.InsertNotificationUseCase
import com.prinonex.core.domain.usecase.option.DeleteAllOptionsUseCase
import com.prinonex.core.util.CacheManager
import com.prinonex.core.util.CriticalData
import com.prinonex.core.util.CriticalityHandling
import com.prinonex.key.ui.language.LocalHelper
import com.prinonex.key.util.extensions.reverseDate
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import ru.rustore.sdk.core.feature.model.FeatureAvailabilityResult
import ru.rustore.sdk.pushclient.RuStorePushClient
import timber.log.Timber

/**
 * Hilt supplies every constructor dependency. criticalityHandling is not kept as a field; only its
 * criticalData flow is read, once, during construction.
 */
@HiltViewModel
class MainActivityViewModel @Inject constructor(
    private val userManager: UserManager,
    private val cacheManager: CacheManager,
    criticalityHandling: CriticalityHandling,
    private val logoutUseCase: LogoutUseCase,
    private val localDataSource: LocalDataSource,
    private val sendLogsUseCase: SendLogsUseCase,
    private val deleteLogsUseCase: DeleteLogsUseCase,
    private val deleteKeysUseCase: DeleteKeysUseCase,
    private val deleteOptionsUseCase: DeleteAllOptionsUseCase,
    private val gotNotificationUseCase: GotNotificationUseCase,
    private val deleteBroadcastsUseCase: DeleteBroadcastsUseCase,
    private val insertNotificationsUseCase: InsertNotificationUseCase,
    private val getUnreadNotificationUseCase: GetUnreadNotificationUseCase,
    private val getAllNotificationsIdsUseCase: GetAllNotificationIdsUseCase,
    private val deleteAllNotificationsUseCase: DeleteAllNotificationsUseCase,
) : ViewModel() {

    /**
     * Exposes the StateFlow held by criticalityHandling, so observers of this view model see its
     * updates without copying.
     */
    val criticalData: StateFlow<CriticalData?> = criticalityHandling.criticalData
    /**
     * Computed on every read, so it reflects logout() setting the flag to false at once, before
     * the launched cleanup has run.
     */
    val authUser: Boolean get() = userManager.userAuth

    /**
     * Logs are sent before they are deleted, because deleting first would leave nothing to send.
     * Unlike logout, options are kept and the auth flag is untouched. The steps run one after
     * another in a single coroutine, which viewModelScope cancels when the view model is cleared.
     */
    fun blockKeys() {
        viewModelScope.launch {
            sendLogsUseCase()
            deleteLogsUseCase()
            deleteKeysUseCase()
            deleteAllNotificationsUseCase()
            deleteBroadcastsUseCase()
        }
    }

    /**
     * The caller chooses which directories are cleaned; this view model adds no filtering.
     */
    fun cleanCache(cacheDirs: List<File>) {
        cacheManager.cleanCache(cacheDirs)
    }

    fun deleteAdImages() {
        cacheManager.deleteAdImages()
    }

    /**
     * Logs are uploaded and removed before logoutUseCase runs. Notifications are cleared through
     * localDataSource rather than the notifications use case. The user is marked signed out, as the
     * profile's own logout does, so the next start opens the login.
     */
    fun logout() {
        // Set synchronously before the coroutine starts, so the flag is already false even if the
        // cleanup below is cancelled or a step throws.
        userManager.userAuth = false
        viewModelScope.launch {
            sendLogsUseCase()
            deleteLogsUseCase()
            logoutUseCase()
            deleteKeysUseCase()
            deleteOptionsUseCase()
            deleteBroadcastsUseCase()
            localDataSource.deleteAllNotifications()
        }
    }

    /**
     * An empty persisted value means no language was chosen, and resources then fall back to "ru".
     */
    fun setLocale(context: Context) {
        val language = LocalHelper.getPersistedData(context)
        if (language == "") LocalHelper.updateResources(context, "ru")
        else LocalHelper.updateResources(context, language)
        userManager.languageApp = language

    }

    fun counter(value: Boolean) {
        userManager.setUnlockApplication(value)
    }

    /**
     * RuStore is recorded as the cloud service only where RuStore push is available. A token is
     * requested only when none is stored, so an existing token is never replaced here.
     * Unavailable results are ignored.
     */
    fun checkRustoreAvailability() {
        // Both the availability check and getToken are asynchronous tasks. Their listeners run
        // later, so this method returns before anything is saved.
        RuStorePushClient.checkPushAvailability()
            .addOnSuccessListener { result ->
                when (result) {
                    FeatureAvailabilityResult.Available -> {
                        // Runs on every Available result, including when a token is already
                        // stored.
                        setCloudService()
                        if (!isTokenSaved()) {
                            // A failure is only logged, and pushToken stays empty. The next
                            // Available result therefore requests a token again.
                            RuStorePushClient.getToken()
                                .addOnSuccessListener { token ->
                                    saveToken(token)
                                }
                                .addOnFailureListener { throwable ->
                                    Timber.e(throwable)
                                }
                        }
                    }

                    is FeatureAvailabilityResult.Unavailable -> {
                    }
                }
            }
    }

    /**
     * Returns the launched Job. When userManager.getAllNotifications is false, the coroutine ends
     * here, so nothing is fetched, stored or confirmed.
     */
    fun getUnreadNotifications() =
        viewModelScope.launch {
            // Both stamps are taken once, before the fetch, so every row from one fetch shares the
            // same time and date. The time uses the default locale's time-only format.
            val activeDate = LocalDate.now().toString().reverseDate().replace("-", ".")
            val formattedDateTime = SimpleDateFormat.getTimeInstance().format(Date().time)
            if (!userManager.getAllNotifications)
                return@launch
            // On Result.Error the message is logged and no ids are confirmed.
            val response = getUnreadNotificationUseCase()
            when (response) {
                is Result.Error -> {
                    Timber.e(response.exception.message.toString())
                }

                is Result.Success -> {
                    // Ids already stored locally. A null answer is treated as an empty list, so
                    // every fetched id then counts as new.
                    val list = getAllNotificationsIdsUseCase() ?: emptyList()
                    val listPush5 = arrayListOf<String>()
                    val listPush2 = arrayListOf<String>()
                    // A null data or list skips the loop and leaves both id lists empty, so no
                    // confirmation is sent. Each id goes into exactly one list.
                    response.data.data?.list?.forEach { notification ->
                        if (!list.contains(notification.id))
                            // A row without an id throws NullPointerException here. This ends the
                            // launch before any confirmation is sent.
                            listPush5.add(notification.id!!.toString())
                        else listPush2.add(notification.id!!.toString())
                        // textPush is parsed as JSON only to read its action. Malformed JSON, or a
                        // null textPush, makes runCatching give null. That falls to else, and the
                        // row is stored nowhere. Matching is case-sensitive, so "text" does not
                        // match "Text".
                        when (runCatching { Gson().fromJson(
                            notification.textPush,
                            ActionsFromServerNotificationDto::class.java
                        )?.action }.getOrNull()) {
                            "receiveCall" -> {
                                // Every recognised action stores the raw textPush as its body,
                                // with the time and date taken before the fetch. The last two
                                // positional values are false in every branch except pdf.
                                insertNotificationsUseCase(
                                    NotificationEntity(
                                        id = notification.id!!,
                                        type = "receiveCall",
                                        body = notification.textPush ?: "",
                                        time = formattedDateTime,
                                        date = activeDate,
                                        false,
                                        false
                                    )
                                )
                            }

                            "TextLink" -> {
                                insertNotificationsUseCase(
                                    NotificationEntity(
                                        id = notification.id!!,
                                        type = "TextLink",
                                        body = notification.textPush ?: "",
                                        time = formattedDateTime,
                                        date = activeDate,
                                        false,
                                        false
                                    )
                                )
                            }

                            "photoCall" -> {
                                insertNotificationsUseCase(
                                    NotificationEntity(
                                        id = notification.id!!,
                                        type = "photoCall",
                                        body = notification.textPush ?: "",
                                        time = formattedDateTime,
                                        date = activeDate,
                                        false,
                                        false
                                    )
                                )
                            }

                            "VideoArchive" -> {
                                // The stored type starts lower-case ("videoArchive"), unlike the
                                // action string it matches.
                                insertNotificationsUseCase(
                                    NotificationEntity(
                                        id = notification.id!!,
                                        type = "videoArchive",
                                        body = notification.textPush ?: "",
                                        time = formattedDateTime,
                                        date = activeDate,
                                        false,
                                        false
                                    )
                                )
                            }

                            "pdf" -> {
                                // This is the only branch whose last positional value is null
                                // rather than false.
                                insertNotificationsUseCase(
                                    NotificationEntity(
                                        id = notification.id!!,
                                        type = "pdf",
                                        body = notification.textPush ?: "",
                                        time = formattedDateTime,
                                        date = activeDate,
                                        false,
                                        null
                                    )
                                )
                            }

                            "Text" -> {
                                // The stored type is "textPush", not the matched action "Text".
                                insertNotificationsUseCase(
                                    NotificationEntity(
                                        id = notification.id!!,
                                        type = "textPush",
                                        body = notification.textPush ?: "",
                                        time = formattedDateTime,
                                        date = activeDate,
                                        false,
                                        false
                                    )
                                )
                            }

                            else -> ""
                        }
                    }

                    // New ids are confirmed with status "5", already stored ones with status "2"
                    if (listPush5.isNotEmpty()) {
                        // gotNotification launches its own coroutine and returns immediately. The
                        // status "5" request is therefore started before the status "2" one, but
                        // neither waits for the other, so they may finish in either order.
                        gotNotification(pushId = listPush5.toList(), status = "5")
                        runBlocking {
                            if (listPush2.isNotEmpty()) {
                                gotNotification(pushId = listPush2.toList(), status = "2")
                            }
                        }
                    } else if (listPush2.isNotEmpty()) {
                        runBlocking {
                            gotNotification(pushId = listPush2.toList(), status = "2")
                        }
                    }
                }
            }
        }

    private fun getFormattedDateTime(dateTime: String): String {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return try {
            val format = SimpleDateFormat.getTimeInstance()
            format.format(inputFormat.parse(dateTime)!!.time)
        } catch (e: Exception) {
            val dateTimeObj = ZonedDateTime.parse(dateTime)
            dateTimeObj.format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss"))
        }
    }

    private fun getDateNotification(date: String): String {
        val language = userManager.languageApp
        val primaryFormatter = if (language == "ru") {
            DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale(language))
        } else {
            DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale(language))
        }
        val targetFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        val newData = LocalDate.parse(date, primaryFormatter).format(targetFormatter)

        return newData

    }


    /**
     * The result is only logged, for errors and successes alike. Nothing is retried, and callers
     * receive only the Job.
     */
    private fun gotNotification(pushId: List<String>, status: String) = viewModelScope.launch {
        val response = gotNotificationUseCase(pushId, status)
        when (response) {
            is Result.Error -> {
                Timber.e(response.exception)
            }

            is Result.Success -> {
                Timber.e(response.data.message)
            }
        }
    }

    /**
     * Any non-empty pushToken counts as saved, and an empty one as missing.
     */
    private fun isTokenSaved(): Boolean {
        return userManager.pushToken != ""
    }

    private fun saveToken(token: String) {
        userManager.pushToken = token
    }

    /**
     * Called only from the Available branch of checkRustoreAvailability. It also sets osType to
     * "Android" each time.
     */
    private fun setCloudService() {
        userManager.setCloudMessagingService("RuStore")
        userManager.osType = "Android"
    }



    /**
     * These three properties hold no state of their own. Every read and write goes straight to
     * userManager, so values last exactly as long as UserManager keeps them.
     */
    var currentVersionApp: String
        get() = userManager.currentVersionApp
        set(value) { userManager.currentVersionApp = value }

    var dateInstallOrUpdateApp: String
        get() = userManager.dateInstallOrUpdateApp
        set(value) { userManager.dateInstallOrUpdateApp = value }

    var numberVisitApp: Int
        get() = userManager.numberVisitApp
        set(value) { userManager.numberVisitApp = value }


}
