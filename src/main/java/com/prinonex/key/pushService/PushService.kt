/*
 * Receives Firebase Cloud Messaging pushes and turns each into background work. onMessageReceived
 * reads the data field "action", and a create...Data helper copies that action's fields into a
 * WorkManager Data bundle for NotificationWorker. Call pushes go through startCallLogin instead,
 * and pushes with no action go to UniversalNotificationWorker. Alongside the bundle, each helper
 * launches coroutines on the service's own IO scope. These take the next id from
 * getAllNotificationIds, pass the push with it to setNotificationToDataBase, and acknowledge the
 * pushID through sendGotNotification. Update pushes also run requestUpdateKeys, which walks the
 * server's update list and refreshes keys, broadcasts, options and servers.
 */
package com.prinonex.key.pushService

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.workDataOf
import com.google.firebase.messaging.RemoteMessage
import com.prinonex.core.data.Resource
import com.prinonex.core.data.Result
import com.prinonex.core.data.local.entity.NotificationEntity
import com.prinonex.core.data.local.source.LocalDataSource
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.domain.usecase.broadcast.DeleteBroadcastByCodeKeyUseCase
import com.prinonex.core.domain.usecase.broadcast.GetBroadcastNew
import com.prinonex.core.domain.usecase.broadcast.GetBroadcastsUseCase
import com.prinonex.core.domain.usecase.broadcast.InsertBroadcastUseCase
import com.prinonex.core.domain.usecase.key.DeleteKeyByCodeKeyUseCase
import com.prinonex.core.domain.usecase.key.GetKeysNewPushUseCase
import com.prinonex.core.domain.usecase.key.GetKeysUseCase
import com.prinonex.core.domain.usecase.key.GotUpdateUseCase
import com.prinonex.core.domain.usecase.key.RequestUpdateUseCase
import com.prinonex.core.domain.usecase.login.GetServersUseCase
import com.prinonex.core.domain.usecase.notifications.GetCountNotificationsUseCase
import com.prinonex.core.domain.usecase.notifications.GotNotificationUseCase
import com.prinonex.core.domain.usecase.option.GetAllOptionsUseCase
import com.prinonex.key.call.Linphone
import com.prinonex.key.service.CallNotificationWorker
import com.prinonex.key.service.NotificationWorker
import com.prinonex.key.service.UniversalNotificationWorker
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

@AndroidEntryPoint
class PushService : Hilt_PushService() {

    /**
     * Holds the Linphone created by the last "ok" call push, so it stays referenced after
     * startCallLogin returns. Each new "ok" push replaces it.
     */
    private var linphone: Linphone? = null

    /**
     * All background steps of this service run here. With SupervisorJob, a failure in one launched
     * coroutine does not cancel the others in the scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Serialises getAllNotificationIds, so two pushes arriving together read the stored ids and
     * update lastNotificationId one after the other.
     */
    private val notificationIdMutex = Mutex()
    /**
     * Last id handed out by getAllNotificationIds. It keeps ids rising even before the row for the
     * previous id has been written.
     */
    private var lastNotificationId = 0

    /**
     * Hilt injects these fields in the generated base class's onCreate, so they are usable from
     * the messaging callbacks but not from a constructor or field initializer.
     */
    @Inject
    lateinit var localDataSource: LocalDataSource

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var getServersUseCase: GetServersUseCase

    @Inject
    lateinit var getKeysUseCase: GetKeysUseCase

    @Inject
    lateinit var getBroadcastsUseCase: GetBroadcastsUseCase

    @Inject
    lateinit var getAllOptionsUseCase: GetAllOptionsUseCase

    @Inject
    lateinit var getKeysNewPush: GetKeysNewPushUseCase

    @Inject
    lateinit var getBroadcastNew: GetBroadcastNew

    @Inject
    lateinit var getCountNotificationsUseCase: GetCountNotificationsUseCase

    @Inject
    lateinit var requestUpdateUseCase: RequestUpdateUseCase

    @Inject
    lateinit var gotNotificationUseCase: GotNotificationUseCase

    @Inject
    lateinit var gotUpdateUseCase: GotUpdateUseCase

    @Inject
    lateinit var deleteKeyByCodeKeyUseCase: DeleteKeyByCodeKeyUseCase

    @Inject
    lateinit var deleteBroadcastByCodeKeyUseCase: DeleteBroadcastByCodeKeyUseCase

    @Inject
    lateinit var insertBroadcastUseCase: InsertBroadcastUseCase


    /**
     * Only logs that a token arrived; the token itself is not stored or sent anywhere here.
     */
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        Timber.e("New FCM token received")
    }

    /**
     * Runs once per incoming push. At most one piece of work is queued per message.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Timber.e("remoteMessage -> ${remoteMessage.data.keys}")
        Timber.d("-------------------------------onMessageReceived")
        // The action selects the branch. A null or unknown action matches no branch in the when,
        // and only null is picked up by the check after it.
        val action = remoteMessage.data["action"]
        Timber.d("-------------------------------onMessageReceived action: $action")

        // Every NotificationWorker branch has the same shape: build the bundle, require a
        // connected network, wait one second, then enqueue. A `?: return` leaves onMessageReceived
        // without queuing anything when the helper finds a required field missing.
        when (action) {
            "receiveCall" -> startCallLogin(remoteMessage)

            "Text" -> {
                val data = createTextData(remoteMessage) ?: return
                // Only a connected network is required; low battery and a non-idle device are
                // explicitly allowed, so the work can run as soon as there is connectivity.
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(false)
                    .setRequiresDeviceIdle(false)
                    .build()
                val workManager = WorkManager.getInstance(applicationContext)
                val worker = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
                    .setInputData(data)
                    .setConstraints(constraints)
                    .setInitialDelay(1000, TimeUnit.MILLISECONDS)
                    .build()
                workManager.enqueue(worker)
            }

            "Photo" -> {
                val data = createPhotoData(remoteMessage) ?: return
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(false)
                    .setRequiresDeviceIdle(false)
                    .build()
                val workManager = WorkManager.getInstance(applicationContext)
                val worker = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
                    .setInputData(data)
                    .setConstraints(constraints)
                    .setInitialDelay(1000, TimeUnit.MILLISECONDS)
                    .build()
                workManager.enqueue(worker)
            }

            "AWACall" -> {
                val data = createAwaCallData(remoteMessage)
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(false)
                    .setRequiresDeviceIdle(false)
                    .build()
                val workManager = WorkManager.getInstance(applicationContext)
                val worker = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
                    .setInputData(data)
                    .setConstraints(constraints)
                    .setInitialDelay(1000, TimeUnit.MILLISECONDS)
                    .build()
                workManager.enqueue(worker)
            }

            "pushGetUpdate" -> {
                // Besides the notification, createUpdateData starts the key update run in
                // requestUpdateKeys.
                val data = createUpdateData(remoteMessage) ?: return
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(false)
                    .setRequiresDeviceIdle(false)
                    .build()
                val workManager = WorkManager.getInstance(applicationContext)
                val worker = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
                    .setInputData(data)
                    .setConstraints(constraints)
                    .setInitialDelay(1000, TimeUnit.MILLISECONDS)
                    .build()

                workManager.enqueue(worker)
            }

            "photoCall" -> {
                val data = createNewPhotoData(remoteMessage) ?: return
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(false)
                    .setRequiresDeviceIdle(false)
                    .build()
                val workManager = WorkManager.getInstance(applicationContext)
                val worker = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
                    .setInputData(data)
                    .setConstraints(constraints)
                    .setInitialDelay(1000, TimeUnit.MILLISECONDS)
                    .build()
                workManager.enqueue(worker)
            }

            "pdf" -> {
                val data = createPdfData(remoteMessage) ?: return
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(false)
                    .setRequiresDeviceIdle(false)
                    .build()
                val workManager = WorkManager.getInstance(applicationContext)
                val worker = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
                    .setInputData(data)
                    .setConstraints(constraints)
                    .setInitialDelay(1000, TimeUnit.MILLISECONDS)
                    .build()

                workManager.enqueue(worker)
            }

            "VideoArchive" -> {
                val data = createVideoArchiveData(remoteMessage) ?: return

                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(false)
                    .setRequiresDeviceIdle(false)
                    .build()
                val workManager = WorkManager.getInstance(applicationContext)
                val worker = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
                    .setInputData(data)
                    .setConstraints(constraints)
                    .setInitialDelay(1000, TimeUnit.MILLISECONDS)
                    .build()

                workManager.enqueue(worker)
            }

            "TextLink" -> {
                val data = createTextLinkData(remoteMessage)
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(false)
                    .setRequiresDeviceIdle(false)
                    .build()
                val workManager = WorkManager.getInstance(applicationContext)
                val worker = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
                    .setInputData(data)
                    .setConstraints(constraints)
                    .setInitialDelay(1000, TimeUnit.MILLISECONDS)
                    .build()
                workManager.enqueue(worker)
            }


            else -> {
            }
        }

        // Checked after the when, so a push without an action is still handled: its whole data map
        // goes to UniversalNotificationWorker instead of NotificationWorker.
        if (remoteMessage.data["action"] == null) {
            val data = createUniversalPushData(remoteMessage)
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(false)
                .setRequiresDeviceIdle(false)
                .build()
            val workManager = WorkManager.getInstance(applicationContext)
            val worker = OneTimeWorkRequest.Builder(UniversalNotificationWorker::class.java)
                .setInputData(data)
                .setConstraints(constraints)
                .setInitialDelay(1000, TimeUnit.MILLISECONDS)
                .build()

            workManager.enqueue(worker)
        }
    }

    /**
     * Copies the incoming data and sets "title" and "body" from the entries whose keys carry
     * surrounding spaces. It then rebuilds a RemoteMessage from that data, so the stored record
     * and the worker both see the added keys.
     */
    private fun createUniversalPushData(remoteMessage: RemoteMessage): Data {
        val data = remoteMessage.data.toMutableMap()
        data["title"] = remoteMessage.data[" title "].toString()
        data["body"] = remoteMessage.data[" body "].toString()
        // Requires a sender: from!! throws on a message without one, before anything is stored or
        // queued.
        val message = RemoteMessage.Builder(remoteMessage.from!!).apply {
            setData(data)
        }.build()
        coroutineScope.launch {
            val nidtobj = getAllNotificationIds()
            setNotificationToDataBase(message, "universal", nidtobj)
        }
        // The worker gets the map's toString text, in the form {key=value, ...}, under the single
        // key JsonData rather than one Data entry per field.
        return workDataOf("JsonData" to message.data.toString())
    }

    /**
     * Returns null, and so queues nothing, when pushID or dateTime is absent. The other fields may
     * be null and are put into the bundle as null.
     */
    private fun createPdfData(remoteMessage: RemoteMessage): Data? {
        val pushID = remoteMessage.data["pushID"] ?: return null
        val title = remoteMessage.data["title"]
        val message = remoteMessage.data["message"]
        val sizeFile = remoteMessage.data["sizeFile"]
        val dateTime = remoteMessage.data["dateTime"] ?: return null
        val path = remoteMessage.data["path"]
        val hash = remoteMessage.data["hash"]
        val duration = remoteMessage.data["duration"]

        // The acknowledgement starts right away, in its own coroutine, without waiting for the
        // database record launched next.
        sendGotNotification(pushID)
        coroutineScope.launch {
            val nidtobj = getAllNotificationIds()
            setNotificationToDataBase(remoteMessage, "pdf", nidtobj)
        }
        return workDataOf(
            "title" to title,
            "NotificationAction" to "pdf",
            "dateTime" to dateTime,
            "pushID" to pushID,
            "sizeFile" to sizeFile,
            "message" to message,
            "path" to path,
            "hash" to hash,
            "duration" to duration,
        )
    }


    /**
     * Never returns null, so the AWACall branch always queues work. The acknowledgement waits
     * until after the record is passed on; if pushID is missing, the !! fails only that coroutine.
     */
    private fun createAwaCallData(remoteMessage: RemoteMessage): Data {
        val title = remoteMessage.data["title"]
        val pushId = remoteMessage.data["pushID"]
        // This action reads "Message" with a capital M, unlike the pdf push's "message".
        val message = remoteMessage.data["Message"]
        val uid = remoteMessage.data["uid"]
        coroutineScope.launch {
            val nidtobj = getAllNotificationIds()
            setNotificationToDataBase(remoteMessage, "AwaCall", nidtobj)
            sendGotNotification(pushId!!)
        }
        return workDataOf(
            "pushID" to pushId,
            "title" to title,
            "NotificationAction" to "awaCallAction",
            "Message" to message,
            "uid" to uid
        )
    }

    /**
     * Builds the link notification bundle. Its date and localTime are taken from the device clock
     * at arrival in the default locale's formats, not from the push.
     */
    private fun createTextLinkData(remoteMessage: RemoteMessage): Data {
        val title = remoteMessage.data["title"]
        val pushId = remoteMessage.data["pushID"]
        val message = remoteMessage.data["Message"]
        val linkText = remoteMessage.data["linkText"]
        val link = remoteMessage.data["link"]
        val date = SimpleDateFormat.getDateInstance().format(Date())
        val localtime = SimpleDateFormat.getTimeInstance().format(Date().time)
        // Notification_ID comes from the counter NotificationEntity.nextId, read and then advanced
        // by one. It is separate from the database id that getAllNotificationIds produces for the
        // stored record.
        val idofnotif = NotificationEntity.nextId
        NotificationEntity.nextId = idofnotif + 1
        coroutineScope.launch {
            val nidtobj = getAllNotificationIds()
            setNotificationToDataBase(remoteMessage, "TextLink", nidtobj)
            sendGotNotification(pushId!!)
        }
        return workDataOf(
            "Message" to message,
            "date" to date,
            "NotificationAction" to "textLinkAction",
            "Notification_ID" to idofnotif.toString(),
            "pushID" to pushId,
            "title" to title,
            "linkText" to linkText,
            "link" to link,
            "localTime" to localtime,
        )
    }

    /**
     * Returns null when title, pushID or dateTime is absent. Only those three are checked; codeMP,
     * sizeFile, days and callId may be null in the bundle.
     */
    private fun createNewPhotoData(remoteMessage: RemoteMessage): Data? {
        val title = remoteMessage.data["title"] ?: return null
        val codeMP = remoteMessage.data["codeMP"]
        val pushID = remoteMessage.data["pushID"] ?: return null
        val dateTime = remoteMessage.data["dateTime"] ?: return null
        val sizeFile = remoteMessage.data["sizeFile"]
        val days = remoteMessage.data["days"]
        val callId = remoteMessage.data["callId"]


        sendGotNotification(pushID)
        coroutineScope.launch {
            val nidtobj = getAllNotificationIds()
            setNotificationToDataBase(remoteMessage, "photoCall", nidtobj)

        }
        return workDataOf(
            "title" to title,
            "NotificationAction" to "PhotoCallAction",
            "codeMP" to codeMP,
            "dateTime" to dateTime,
            "pushID" to pushID,
            "sizeFile" to sizeFile,
            "days" to days,
            "callId" to callId,
        )
    }

    /**
     * Acknowledges one push by sending a one-element list with its pushID and the fixed value "2".
     * It returns the launched Job without waiting on it, so callers carry on at once.
     */
    private fun sendGotNotification(pushID: String) = coroutineScope.launch {
        gotNotificationUseCase.invoke(listOf(pushID), "2")
    }

    /**
     * Never returns null. Requires pushID: the !! below throws inside onMessageReceived before the
     * bundle is built. srv falls back to "L3" when the push has none.
     */
    private fun createVideoArchiveData(remoteMessage: RemoteMessage): Data {
        val title = remoteMessage.data["title"]
        val key = remoteMessage.data["key"]
        val nameFile = remoteMessage.data["nameFile"]
        val sizeFile = remoteMessage.data["sizeFile"]
        val dateStart = remoteMessage.data["dateStart"]
        val days = remoteMessage.data["days"]
        val duration = remoteMessage.data["duration"]
        val pushId = remoteMessage.data["pushID"]
        val idRows = remoteMessage.data["idRows"]
        val srv = remoteMessage.data["srv"] ?: "L3"
        // The record is launched before the acknowledgement, but the two run independently and may
        // finish in either order.
        coroutineScope.launch {
            val nidtobj = getAllNotificationIds()
            setNotificationToDataBase(remoteMessage, "videoArchive", nidtobj)
        }
        sendGotNotification(pushId!!)
        // Built with Data.Builder and putString rather than workDataOf, since every value here is
        // a String or null.
        val work = Data.Builder().apply {
            putString("title", title)
            putString("NotificationAction", "archiveAction")
            putString("key", key)
            putString("nameFile", nameFile)
            putString("sizeFile", sizeFile)
            putString("dateStart", dateStart)
            putString("days", days)
            putString("duration", duration)
            putString("pushID", pushId)
            putString("idRows", idRows)
            putString("srv", srv)
        }.build()
        return work
    }

    /**
     * Handles "receiveCall". A missing sipStatus counts as "ok". Whatever the status, the push is
     * acknowledged and recorded afterwards, unless the "ok" branch returns early.
     */
    private fun startCallLogin(remoteMessage: RemoteMessage) {
        val sipStatus = remoteMessage.data["sipStatus"] ?: "ok"
        Timber.e(sipStatus)
        when (sipStatus) {
            "already", "0" -> {
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(false)
                    .setRequiresDeviceIdle(false)
                    .build()
                val workManager = WorkManager.getInstance(applicationContext)
                val worker = OneTimeWorkRequest.Builder(CallNotificationWorker::class.java)
                val data = workDataOf(
                    "fsGroup" to remoteMessage.data["fsGroup"],
                    "pushID" to remoteMessage.data["pushID"],
                    "callId" to remoteMessage.data["callId"],
                    "fsCaller" to remoteMessage.data["fsCaller"],
                    "vsLogin" to remoteMessage.data["vsLogin"],
                    "vsPass" to remoteMessage.data["vsPass"],
                    "vsOutbound" to remoteMessage.data["vsOutbound"],
                    "codeMP" to remoteMessage.data["codeMP"],
                    "vsStream" to remoteMessage.data["vsStream"],
                    "vsProtocol" to remoteMessage.data["vsProtocol"],
                    "vsMessage" to remoteMessage.data["vsMessage"],
                    "vsUrl" to remoteMessage.data["vsUrl"],
                    "sipStatus" to sipStatus,
                )
                val work: WorkRequest =
                    worker.setInputData(data).setConstraints(constraints).build()
                workManager.enqueue(work)
            }

            "ok" -> {
                // The Linphone instance gets the whole data map. Login credentials missing from
                // the push are passed as empty strings.
                linphone = Linphone(remoteMessage.data, applicationContext)
                linphone?.login(
                    remoteMessage.data["fsLogin"].orEmpty(),
                    remoteMessage.data["fsPass"].orEmpty(),
                    remoteMessage.data["fsOutbound"].orEmpty(), applicationContext,
                    remoteMessage.data["vsProtocol"] ?: return
                )
            }
        }
        // Requires pushID: the !! throws here, after the worker or login has already been started.
        val pushID = remoteMessage.data["pushID"]!!
        sendGotNotification(pushID)
        coroutineScope.launch {
            val nidtobj = getAllNotificationIds()
            setNotificationToDataBase(remoteMessage, "receiveCall", nidtobj)
        }
    }

    /**
     * Hands off to the overload that takes named type, message and notificationId, in a new
     * coroutine on the IO scope. Callers continue without waiting for the write.
     */
    private fun setNotificationToDataBase(
        remoteMessage: RemoteMessage,
        type: String,
        id: Int
    ) = coroutineScope.launch {
        setNotificationToDataBase(
            type = type,
            message = remoteMessage,
            notificationId = id
        )
    }


    /**
     * Parses a "dd-MM-yyyy HH:mm:ss" string with the device's first configured locale and
     * reformats it in the default locale's style. "time" gives the time part, "date" the date
     * part, and any other action gives a fixed placeholder. A string not matching the pattern
     * makes parse throw ParseException.
     */
    fun getFormattedDateTime(action: String, dateTime: String): String {
        val locale = applicationContext.resources.configuration.locales.get(0)
        val sdf: DateFormat = SimpleDateFormat(
            "dd-MM-yyyy HH:mm:ss",
            locale
        )
        var strRet = ""
        when (action) {
            "time" -> {
                val date = sdf.parse(dateTime)
                // getTimeInstance and getDateInstance use the default locale and medium style, so
                // the output follows the device's conventions, not the input pattern.
                strRet = SimpleDateFormat.getTimeInstance()
                    .format(date.getTime())
            }

            "date" -> {
                val date = sdf.parse(dateTime)
                strRet =
                    DateFormat.getDateInstance()
                        .format(date)
            }

            else -> {
                strRet = "00-00-0000 00:00"
            }
        }
        return strRet
    }

    /**
     * Returns null, queuing nothing, when Image or pushID is absent. Code may be null.
     */
    private fun createPhotoData(remoteMessage: RemoteMessage): Data? {
        val image = remoteMessage.data["Image"] ?: return null
        val code = remoteMessage.data["Code"]
        val pushID = remoteMessage.data["pushID"] ?: return null
        val date = SimpleDateFormat.getDateInstance().format(Date())
        val localtime = SimpleDateFormat.getTimeInstance().format(Date().time)
        val idofnotif = NotificationEntity.nextId
        NotificationEntity.nextId = idofnotif + 1
        // The acknowledgement is sent immediately, before the database record's coroutine gets its
        // id.
        sendGotNotification(pushID)
        coroutineScope.launch {
            val nidtobj = getAllNotificationIds()
            setNotificationToDataBase(remoteMessage, "photoPush", nidtobj)
        }
        return workDataOf(
            "Image" to image,
            "NotificationAction" to "PhotoAction",
            "Code" to code,
            "date" to date,
            "Notification_ID" to idofnotif.toString(),
            "localTime" to localtime,
        )
    }

    // Next free notification id: one past the last stored id, or 1 if none are stored, and always
    // past any id already handed out whose row may not be stored yet.
    private suspend fun getAllNotificationIds() = coroutineScope.async {
        // Example: stored ids [3, 4, 7] with lastNotificationId 9 give next 8 and max(8, 10) = 10,
        // which becomes the new lastNotificationId. With no stored ids and lastNotificationId 0,
        // the result is 1. The last list element is taken as the current top id.
        notificationIdMutex.withLock {
            val ids = localDataSource.getAllNotificationIds()
            val next = if (ids.isNullOrEmpty())
                1
            else ids.last() + 1
            maxOf(next, lastNotificationId + 1).also { lastNotificationId = it }
        }
    }.await()

    /**
     * Never returns null, so the Text branch always queues work. The acknowledgement is sent only
     * after the record is passed on, and fails within its coroutine if pushID is missing.
     */
    private fun createTextData(remoteMessage: RemoteMessage): Data {
        val date = SimpleDateFormat.getDateInstance().format(Date())
        val localtime = SimpleDateFormat.getTimeInstance().format(Date().time)
        val idofnotif = NotificationEntity.nextId
        NotificationEntity.nextId = idofnotif + 1
        val message = remoteMessage.data["Message"]
        val pushID = remoteMessage.data["pushID"]
        val title = remoteMessage.data["title"]
        coroutineScope.launch {
            val nidtobj = getAllNotificationIds()
            setNotificationToDataBase(remoteMessage, "textPush", nidtobj)
            sendGotNotification(pushID!!)
        }
        return workDataOf(
            "Message" to message,
            "date" to date,
            "NotificationAction" to "TextAction",
            "Notification_ID" to idofnotif.toString(),
            "pushID" to pushID,
            "title" to title,
            "localTime" to localtime,
        )
    }

    /**
     * Same bundle and record type ("textPush") as a text push. In addition, it starts
     * requestUpdateKeys(false) in a separate coroutine that runs alongside the record and
     * acknowledgement.
     */
    private fun createUpdateData(remoteMessage: RemoteMessage): Data {
        val date = SimpleDateFormat.getDateInstance().format(Date())
        val localtime = SimpleDateFormat.getTimeInstance().format(Date().time)
        val idofnotif = NotificationEntity.nextId
        NotificationEntity.nextId = idofnotif + 1
        val message = remoteMessage.data["Message"]
        val pushID = remoteMessage.data["pushID"]
        val title = remoteMessage.data["title"]
        coroutineScope.launch {
            val nidtobj = getAllNotificationIds()
            setNotificationToDataBase(remoteMessage, "textPush", nidtobj)
            sendGotNotification(pushID!!)
        }
        coroutineScope.launch {
            requestUpdateKeys(false)
        }

        return workDataOf(
            "Message" to message,
            "date" to date,
            "NotificationAction" to "TextAction",
            "Notification_ID" to idofnotif.toString(),
            "pushID" to pushID,
            "title" to title,
            "localTime" to localtime,
        )
    }

    /**
     * forced reaches requestUpdate only. Every update the server lists is fetched, as the key list
     * does it (UpdatingKeys).
     */
    private suspend fun requestUpdateKeys(forced: Boolean) {
        // An Error result is only logged, and no update is applied. On Success, each listed entry
        // is handled in order, and a suspending call finishes before the next entry starts.
        when (val response = requestUpdateUseCase.invoke(forced)) {
            is Result.Error -> Timber.e(response.exception)
            is Result.Success -> {
                val data = response.data
                // A null result or updateList skips the loop, but the warning and error fields are
                // still checked.
                data.result?.updateList?.forEach {
                    // Exact names are tested before the contains checks. An entry matching none of
                    // the cases is ignored.
                    when {
                        it == "getServers" -> getServersUseCase.invoke()
                        it == "getKey" -> getKeysUseCase.invoke(true).fetched()
                        it == "getAllNotifications" -> {
                            val countdb = getCountNotificationsUseCase.invoke()
                            // Everything is fetched only when no notifications are stored yet.
                            if (countdb <= 0) {
                                userManager.getAllNotifications(false)
                            }
                        }

                        it == "getAllOptions" -> getAllOptionsUseCase.invoke(true).fetched()
                        it == "getKeysAWA" -> {
                            getKeysUseCase.invoke(true, isAwaKey = true).fetched()
                            sendGotUpdate("getKeysAWA")
                        }

                        // The code is the text after the last underscore. For example,
                        // "getNewKey_A12" gives "A12" and "getNewKey_x_9" gives "9". An entry with
                        // no underscore yields itself as the code.
                        it.contains("getNewKey") -> {
                            val code = it.split("_").last()
                            getKeysNewPush.invoke(code, false)
                        }
                        it.contains("delKey") -> {
                            val code = it.split("_").last()
                            deleteKeyByCodeKeyUseCase.invoke(code)
                            // Only getKeysAWA, delKey and delVideo are reported back through
                            // sendGotUpdate. Deletions echo the same type string with their code.
                            sendGotUpdate("delKey_$code")
                        }
                        // The part after the last underscore selects the broadcast to fetch;
                        // nothing is reported back for it.
                        it.contains("getNewVideo") -> getBroadcastsUseCase.invoke(true, it.split("_").last()).fetched()
                        it.contains("delVideo") -> {
                            val code = it.split("_").last()
                            deleteBroadcastByCodeKeyUseCase.invoke(code)
                            sendGotUpdate("delVideo_$code")
                        }


                        it == "getVideo" -> {
                            // The broadcast list is fetched first and insertBroadcastUseCase runs
                            // only after fetched() returns.
                            getBroadcastsUseCase.invoke(true).fetched()
                            insertBroadcastUseCase.invoke()
                        }
                    }
                }

                if (!data.warning.isNullOrEmpty()) {
                    Timber.e(data.warning)
                }
                // The server's error flag is only logged; it does not undo the updates already
                // applied above.
                if (data.error) {
                    Timber.e(data.message.toString())
                }

            }
        }

    }

    /**
     * These updates are cold flows: they fetch only when collected, and after the fetch they follow
     * the database, so the update is done at the first result past Loading. They are collected off
     * IO: their server calls move to IO themselves, and collected on IO their error handling would
     * catch the stop that first() sends up the flow.
     */
    private suspend fun <T> Flow<Resource<T>>.fetched() =
        withContext(Dispatchers.Default) { first { it !is Resource.Loading } }

    /**
     * Reports one handled update type to the server. Failures are logged and not retried; on
     * success, the result text from the response body is logged.
     */
    private suspend fun sendGotUpdate(type: String) {
        when (val response = gotUpdateUseCase.invoke(type)) {
            is Result.Error -> Timber.e(response.exception)
            is Result.Success -> {
                // The success payload is cast to StandardBodyResponseMDE so its nested data.result
                // can be read.
                val data = response.data as StandardBodyResponseMDE
                Timber.e(data.data?.result)
            }
        }
    }

}
