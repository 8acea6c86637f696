/*
 * Drives the key list screen: it holds keys, options and their icon files as state flows and runs
 * door opening. A tap goes through checkKeyAndStartOpen, which uses Bluetooth search when a key
 * has neither an mqtt nor an info value and the network unlock use case otherwise. Both paths
 * report through showControllerOpenDoor, unlockTarget and the shared Bluetooth controller state,
 * then send queued logs and may request a key update. Auto-open, server checks with a ping
 * fallback, app rating timing and permission flags stored in UserManager are handled alongside.
 * Creation starts the UpdatingKeys observers.
 */
package com.prinonex.key.ui.lists.viewModels

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinonex.core.R
import com.prinonex.core.data.Resource
import com.prinonex.core.data.Result
import com.prinonex.core.data.TimeResponseServer
import com.prinonex.core.data.local.entity.LogEntity
import com.prinonex.core.data.local.source.LocalDataSource
import com.prinonex.core.device.manager.NetworkManager
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.domain.entity.Bluetooth
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.entity.Option
import com.prinonex.core.domain.exception.NoInternetConnectionException
import com.prinonex.core.domain.usecase.device.AutoOpenAddUseCase
import com.prinonex.core.domain.usecase.key.CheckCriticalUseCase
import com.prinonex.core.domain.usecase.key.CheckIfServerWorkUseCase
import com.prinonex.core.domain.usecase.key.DeleteLogsUseCase
import com.prinonex.core.domain.usecase.key.GetKeyByCodeMpUseCase
import com.prinonex.core.domain.usecase.key.GetKeyByCodeUseCase
import com.prinonex.core.domain.usecase.key.GetKeyByUidUseCase
import com.prinonex.core.domain.usecase.key.GetLocalKeysUseCase
import com.prinonex.core.domain.usecase.key.SendLogsUseCase
import com.prinonex.core.domain.usecase.key.SendPushParentalControlUseCase
import com.prinonex.core.domain.usecase.key.UnlockTargetUseCase
import com.prinonex.core.domain.usecase.keyAwa.NotifieAutoOpenAWAUseCase
import com.prinonex.core.domain.usecase.option.GetLocalOptionsUseCase
import com.prinonex.core.util.CacheManager
import com.prinonex.core.util.InternetStatus
import com.prinonex.core.util.PictureLoader
import com.prinonex.key.ui.bluetooth.BluetoothController
import com.prinonex.key.ui.bluetooth.BluetoothStatus
import com.prinonex.key.ui.lists.utils.UpdatingKeys
import com.prinonex.key.util.extensions.currentDate
import com.prinonex.key.util.extensions.currentTime
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalTime
import kotlinx.datetime.daysUntil
import kotlinx.datetime.minus
import kotlinx.datetime.monthsUntil
import kotlinx.datetime.toLocalDate
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

private const val TEST_URL = "http://203.0.113.10:8094"

class KeyListViewModel @Inject constructor(
    private val userManager: UserManager,
    private val cacheManager: CacheManager,
    private val updatingKeys: UpdatingKeys,
    private val sendLogsUseCase: SendLogsUseCase,
    private val localDataSource: LocalDataSource,
    private val deleteLogsUseCase: DeleteLogsUseCase,
    private val autoOpenAddUseCase: AutoOpenAddUseCase,
    private val getLocalKeysUseCase: GetLocalKeysUseCase,
    private val unlockTargetUseCase: UnlockTargetUseCase,
    private val getKeyByCodeUseCase: GetKeyByCodeUseCase,
    private val bluetoothController: BluetoothController,
    private val checkCriticalUseCase: CheckCriticalUseCase,
    private val getKeyByCodeMpUseCase: GetKeyByCodeMpUseCase,
    private val getLocalOptionUseCase: GetLocalOptionsUseCase,
    private val checkIfServerWorkUseCase: CheckIfServerWorkUseCase,
    private val notifieAutoOpenAWAUseCase: NotifieAutoOpenAWAUseCase,
    internal val sendPushParentalControlUseCase: SendPushParentalControlUseCase,
    private val getKeyByUidUseCase: GetKeyByUidUseCase,
    private val pictureLoader: PictureLoader
) : ViewModel() {

    /**
     * This is the Bluetooth controller's own state flow, not a copy, so error states written here
     * reach every observer of that controller.
     */
    internal val bluetoothState = bluetoothController._state
    private val _needSendLog = MutableStateFlow(false)

    //region DataKeyList
    private val _keys = MutableStateFlow<List<Key>>(emptyList())
    val keys: StateFlow<List<Key>> = _keys

    private val _options = MutableStateFlow<List<Option>>(emptyList())
    val options: StateFlow<List<Option>> = _options

    /**
     * Maps each option type to the cached icon file for it; getLocalOptions writes its entries
     * into this same map instance.
     */
    private val _optionsFile = MutableStateFlow<MutableMap<String, File?>>(mutableMapOf())
    val optionsFile: StateFlow<Map<String, File?>> = _optionsFile

    private val _animationPreview = MutableStateFlow(false)
    val animationPreview: StateFlow<Boolean> = _animationPreview

    private val _showAppRating = MutableStateFlow(false)
    val showAppRating: StateFlow<Boolean> = _showAppRating

    /**
     * Always a single-entry map that pairs the controller's visibility with the key being opened;
     * hiding it uses false with a null key.
     */
    private val _showControllerOpenDoor = MutableStateFlow(mapOf(false to null as Key?))
    val showControllerOpenDoor: StateFlow<Map<Boolean, Key?>> = _showControllerOpenDoor

    /**
     * Null means no pending result; the open paths set it, and resetUnlockTarget clears it again.
     */
    private val _unlockTarget = MutableLiveData<Resource<Key?>>(null)
    val unlockTarget: LiveData<Resource<Key?>> = _unlockTarget

    private val _criticalOldVersion = MutableStateFlow(false)
    val criticalOldVersion: StateFlow<Boolean> = _criticalOldVersion

    /**
     * Internal so other code in the module can set it; here it changes only when the time-response
     * flow emits a TimeResponse.
     */
    internal val _timeResponseServer = MutableStateFlow<Long?>(null)
    val timeResponseServer: StateFlow<Long?> = _timeResponseServer

    private val _isNeedOpenDoor = MutableStateFlow(false)
    val isNeedOpenDoor: StateFlow<Boolean> = _isNeedOpenDoor

    private val _blockOpenDoor = MutableStateFlow(false)
    val blockOpenDoor: StateFlow<Boolean> = _blockOpenDoor

    /**
     * Holds the second semicolon-separated field of the auto-open result, such as 3 for the answer
     * true;3.
     */
    private val _openCounts = MutableStateFlow("")
    fun getOpenCounts() = _openCounts.value

    fun setCriticalOldVersion(value: Boolean) {
        _criticalOldVersion.value = value
    }
    //endregion

    //region DataPermission
    private val _checkBluetoothPermissions = MutableStateFlow(false)
    val checkBluetoothPermissions: StateFlow<Boolean> = _checkBluetoothPermissions

    private val _checkFullScreenPermission = MutableStateFlow(false)
    val checkFullScreenPermission: StateFlow<Boolean> = _checkFullScreenPermission

    /**
     * Also stores the flag in UserManager so checkPermissions can raise it again when the view
     * model is recreated.
     */
    fun setCheckBluetoothPermissions(value: Boolean) {
        _checkBluetoothPermissions.value = value
        userManager.bluetoothPermissions = value
    }

    fun setCheckFullScreenPermission(value: Boolean) {
        _checkFullScreenPermission.value = value
        userManager.setFullScreenPermissions(value)
    }
    //endregion

    //region Utils
    fun setDateInstallOrUpdateApp(date: String) {
        userManager.dateInstallOrUpdateApp = date
    }

    fun setCurrentVersionApp(context: Context) {
        userManager.currentVersionApp = getActualVersion(context)
    }

    /**
     * True whenever the stored version string differs from the installed version code, whether
     * that code is higher or lower.
     */
    fun isNewVersionUpdate(context: Context): Boolean {
        val versionApp = getCurrentVersionApp()
        return versionApp != getActualVersion(context)
    }

    fun isResubscribed(): Boolean {
        return userManager.resubscribed
    }

    fun setResubscribed(value: Boolean) {
        userManager.resubscribed = value
    }

    /**
     * Only turns flags on from the stored values; a stored false leaves the current flag as it is.
     */
    fun checkPermissions() {
        if (userManager.bluetoothPermissions) {
            _checkBluetoothPermissions.value = true
        }
        if (userManager.fullScreenPermission) {
            _checkFullScreenPermission.value = true
        }
    }

    /**
     * Uses longVersionCode on API 28 and above and the deprecated int versionCode below that, both
     * as decimal strings so they compare with the stored string.
     */
    private fun getActualVersion(context: Context): String =
        with(context.packageManager.getPackageInfo(context.packageName, 0)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                longVersionCode.toString()
            } else {
                @Suppress("DEPRECATION") versionCode.toString()
            }
        }


    private fun getCurrentVersionApp(): String = userManager.currentVersionApp
    //endregion

    //region Update
    fun checkCritical() {
        viewModelScope.launch {
            checkCriticalUseCase()
        }
    }
    //endregion

    //region Controller

    fun resetUnlockTarget() {
        _unlockTarget.value = null
    }

    /**
     * Replaces the whole map, so the previous key is dropped even when only the flag changes.
     */
    fun setShowControllerOpenDoor(value: Boolean, key: Key? = null) {
        _showControllerOpenDoor.value = mapOf(value to key)
    }
    //endregion

    //region AppRating
    fun setShowAppRating(value: Boolean) = viewModelScope.launch {
        _showAppRating.value = value
    }
    //endregion

    fun setUnlockTarget(key: Key, context: Context) {
        // Reports a no-internet failure for the key without calling any use case, with the
        // localized message as the exception text.
        _unlockTarget.value = Resource.Error(
            Exception(context.getString(R.string.no_internet_available)), key
        )
    }

    fun getStateSwitch(): Boolean {
        return userManager.switchStateDetails
    }

    suspend fun getKeyByCode(code: String): Key? = getKeyByCodeUseCase(code)

    /**
     * Runs the lookup in an async block of viewModelScope and awaits it, so the lookup is
     * cancelled with the view model even while a caller waits.
     */
    suspend fun getKeyByCodeMp(codeMp: String): Key? {
        val result = viewModelScope.async {
            getKeyByCodeMpUseCase(codeMp)
        }.await()
        return result
    }

    suspend fun getKeyByUid(code: String): Key? = getKeyByUidUseCase(code)

    /**
     * Resets the backstack flag and blanks both stored codes; keys and other stored data are left
     * in place.
     */
    fun wipeAllData() {
        userManager.setBackstack(false)
        userManager.codeMp = ""
        userManager.codeKeyWidget = ""
    }

    fun getLocalKeys() {
        // The preview flag goes up before the load starts and comes down 100 ms after the new list
        // is published.
        _animationPreview.value = true
        viewModelScope.launch {
            _keys.value = getLocalKeysUseCase()
            delay(100)
            _animationPreview.value = false
        }
    }

    fun getLocalOptions(context: Context) {
        viewModelScope.launch {
            _options.value = getLocalOptionUseCase()
            if (_options.value.isNotEmpty()) {
                // Every option's availableImage must be non-null or this loop throws; getImagePath
                // never returns null, so each option gets a File entry even when nothing is cached
                // at that path.
                _options.value.forEach { option ->
                    val imagePath = getImagePath(context, option.availableImage!!)
                    val imageFile = imagePath?.let { File(it) }
                    _optionsFile.value[option.type] = (imageFile)
                }
            }
        }

    }

    /**
     * Keeps only the last path segment of the image name under the cache Icons folder; for
     * example, icons/door.png becomes <cacheDir>/Icons/door.png.
     */
    private fun getImagePath(context: Context, name: String): String? {
        return File(
            context.cacheDir.absolutePath + "/Icons/" + name.split("/").last()
        ).path
    }

    /**
     * Shows the controller, then asks the server to auto-open by uid, which must be non-null here.
     */
    fun addAutoOpen(key: Key) = viewModelScope.launch {
        _showControllerOpenDoor.value = (mapOf(true to key))
        val result = autoOpenAddUseCase(key.uid!!)
        when (result) {
            is Result.Success -> {
                // Master keys, marked by the string 1, skip the AWA notification.
                if (key.isMasterKey != "1") {
                    notifieAutoOpenAWA(key.uid!!, key.code)
                }
                // The result text is split on semicolons: field 1 is the open count, and any field
                // equal to true counts as opened. For true;3 the count becomes 3 and a success is
                // posted. For false;0 a success is posted only when the result carries a warning;
                // otherwise unlockTarget is left unchanged. A result with fewer than two fields
                // throws here.
                _openCounts.value = result.data.data.result.split(";")[1]
                _showControllerOpenDoor.value = (mapOf(false to null))
                if (result.data.data.result.split(";").contains("true")) {
                    _unlockTarget.value = Resource.Success(key)
                } else result.warning?.let {
                    _unlockTarget.value = Resource.Success(key, it)
                }
            }

            is Result.Error -> {
                // Both branches hide the controller before the result is posted.
                _showControllerOpenDoor.value = (mapOf(false to null))
                _unlockTarget.value = Resource.Error(result.exception, key)
            }
        }
    }

    /**
     * Both outcomes are ignored, so a failure here never changes the open result.
     */
    private fun notifieAutoOpenAWA(uid: String, codeKey: String) = viewModelScope.launch {
        val result = notifieAutoOpenAWAUseCase(uid, codeKey)
        when (result) {
            is Result.Success -> {}
            is Result.Error -> {}
        }
    }

    /**
     * Marks a door open as pending, then checks whether the server works.
     */
    fun checkServerWork(key: Key) = viewModelScope.launch {
        _isNeedOpenDoor.value = true
        val result = checkIfServerWorkUseCase()
        when (result) {
            is Result.Success -> {
                // Collecting suspends this coroutine for as long as the time-response flow keeps
                // emitting; the pending-open flag is not reset on this path.
                NetworkManager().getTimeResponse().collect { newValue ->
                    if (newValue is TimeResponseServer.TimeResponse) {
                        _timeResponseServer.value = newValue.timeResponse
                    }
                    Timber.e("TimeResponseServer -> ${timeResponseServer.value}")
                }
            }

            is Result.Error -> {
                if (_needSendLog.value) {
                    _needSendLog.value = false
                }
                // Only a missing connection is reported to the user; a socket timeout starts a
                // ping instead, and any other error just clears the pending flag.
                if (result.exception is NoInternetConnectionException) {
                    _unlockTarget.value = Resource.Error(result.exception, key)
                }
                if (result.exception is SocketTimeoutException) {
                    pingServer()
                }
                _isNeedOpenDoor.value = false
            }
        }
    }

    /**
     * Sends a HEAD request to the URL in the dkeys.pingUrl system property, or to the default, and
     * measures the round trip from OkHttp's send and receive timestamps. enqueue returns at once,
     * so the coroutine ends before any response, and the callbacks run on OkHttp's own thread.
     */
    private fun pingServer() = viewModelScope.launch {
        val goodPing = 1.0..100.0
        val mediumPing = 101.0..500.0
        val badPing = 501.0..1000.0

        var res = 0.0
        val request: Request = Request.Builder().url(System.getProperty("dkeys.pingUrl", "http://203.0.113.18:8094")).head().build()
        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                res = 0.0
                e.printStackTrace()
            }

            override fun onResponse(call: Call, response: Response) {
                res = (response.receivedResponseAtMillis - response.sentRequestAtMillis).toDouble()
                // The ranges are inclusive and the names map to statuses: 40 ms gives Connected,
                // 250 ms gives LowConnection and 700 ms gives Disconnected. 0 ms or anything above
                // 1000 ms falls to else, which is also Disconnected.
                when (res) {
                    in goodPing -> {
                        InternetStatus.Connected
                    }

                    in mediumPing -> {
                        InternetStatus.LowConnection
                    }

                    in badPing -> {
                        InternetStatus.Disconnected
                    }

                    else -> {
                        InternetStatus.Disconnected
                    }
                }
            }
        })
    }

    init {
        // The light sync's requests run only while observed, as on the loading screen.
        updatingKeys.observeKeys({}, {}, { _, _ -> })
        updatingKeys.observeBroadcasts {}
        // Hands the icon loader to the options observer as a function reference.
        updatingKeys.observeOptions(pictureLoader::getIconFile)
        updatingKeys.observeKeyAwa()
        updatingKeys.observeNewKeyAndVideo()
    }

    /**
     * The lock is held only while the coroutine is launched; the update itself runs afterwards, so
     * concurrent calls can still overlap.
     */
    @Synchronized
    fun requestUpdateKeys(forced: Boolean) {
        viewModelScope.launch {
            updatingKeys.requestUpdateKeys(forced)
        }
    }

    fun getNotifyReqUpdateWasDelivered() {
        userManager.notifyReqUpdateWasDelivered()
    }

    fun checkSettingLang(): String {
        return userManager.languageApp
    }

    fun getReqUpdateAllowed(): Boolean {
        return userManager.isReqUpdateAllowed()
    }

    /**
     * Counts successful events first: below 5 it increments and returns, so the check runs from
     * the sixth call on, and the counter then stays at 5 until a prompt resets it. Example:
     * counter 5, installed 10 days ago and never rated gives a true dailyCondition and shows the
     * prompt.
     */
    fun checkConditionsForEvaluation() {
        val counterSuccessfulEvents = userManager.counterSuccessfulEvents
        val dateInstallOrUpdate = userManager.dateInstallOrUpdateApp
        val dateLastAssessment = userManager.dateLastAssessment

        // Converts today's java.time date to a kotlinx LocalDate through its ISO string so it can
        // be compared with the stored ISO dates.
        val currentDate = (LocalDate.now()).toString().toLocalDate()
        if (counterSuccessfulEvents < 5) {
            userManager.counterSuccessfulEvents = counterSuccessfulEvents + 1
            return
        }
        val dailyCondition = if (dateInstallOrUpdate != "") {
            val daysSinceInstallOrUpdate =
                dateInstallOrUpdate.toLocalDate().daysUntil(currentDate)
            daysSinceInstallOrUpdate >= 7
        } else {
            userManager.dateInstallOrUpdateApp = currentDate.toString()
            false
        }

        val monthlyCondition = if (dateLastAssessment != "") {
            val monthsSinceLastAssessment =
                dateLastAssessment.toLocalDate().monthsUntil(currentDate)
            monthsSinceLastAssessment >= 4
        } else {
            false
        }

        // Never having been rated counts the same as a gap of at least 4 months; showing the
        // prompt resets the counter and records today as the last assessment.
        if (dailyCondition && (monthlyCondition || dateLastAssessment == "")) {
            userManager.counterSuccessfulEvents = 0
            userManager.dateLastAssessment = currentDate.toString()
            _showAppRating.value = true
        }
    }

    fun checkKeyAndStartOpen(context: Context, key: Key) = viewModelScope.launch {
        _showControllerOpenDoor.value = (mapOf(true to key))
        // A key whose mqtt and info values are both empty is opened over Bluetooth; any other key
        // goes through the network unlock use case.
        if (key.mqtt == "" && key.info == "") {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

            // Without Bluetooth data the open fails at once with error 3.1, which is also written
            // to the local log.
            if (key.bluetooth == null) {
                _showControllerOpenDoor.value = (mapOf(false to null))
                bluetoothState.value = BluetoothStatus.Error(Exception("3.1 Не удалось совершить действие"))
                insertLog(
                    LogEntity(
                        answer = "Error 3.1",
                        event = "openDoorBle",
                        dateStart = "${kotlinx.datetime.LocalDate.currentDate} ${
                            LocalTime.currentTime.toString().substringBefore('.')
                        }"
                    )
                )
            } else {
                // Stored before the search starts so that the key being opened over Bluetooth can
                // be read while the search runs.
                bleKeyForOpenDoor = key
                searchDevice(bluetoothAdapter, key.bluetooth!!, context, key)
            }
        } else {
            unlockTarget(key, context)
        }
    }

    var bleKeyForOpenDoor: Key? = null

    /**
     * Missing permissions hide the controller and only log error 3.3.3. When the adapter is off,
     * API 30 and above turn it on, set autoBle and wait 1.5 s before searching. Older versions
     * report bleError and return, which skips the log sending below. Any exception becomes error
     * 3.3.4.
     */
    private fun searchDevice(bluetoothAdapter: BluetoothAdapter, bluetooth: Bluetooth, context: Context, key: Key) =
        viewModelScope.launch {
            try {
                if (!checkPerm(context)) {
                    _showControllerOpenDoor.value = (mapOf(false to null))
                    checkPermission(bluetooth)
                } else {
                    // 10 is BluetoothAdapter.STATE_OFF
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && bluetoothAdapter.state == 10) {
                        bluetoothController.autoBle = true
                        bluetoothAdapter.enable()
                        delay(1500)
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && bluetoothAdapter.state == 10) {
                        Timber.e("bluetoothKey error")
                        _showControllerOpenDoor.value = (mapOf(false to null))
                        @Suppress("DEPRECATION")
                        bluetoothAdapter.disable()
                        bluetoothState.value = BluetoothStatus.Error(Exception(bluetoothController.bleError))
                        bluetoothController.status = true
                        return@launch
                    }
                    Timber.e("searchDevice")
                    bluetoothController.searchDevice(bluetoothAdapter, key.bluetooth!!, context)
                }
            } catch (e: Exception) {
                _showControllerOpenDoor.value = (mapOf(false to null))
                bluetoothState.value = BluetoothStatus.Error(Exception("3.3.4 ${bluetoothController.errorWithUuids}"))
            }
            ifFirstOpenSendLogsAndRefreshKeys(context)
        }

    /**
     * On success, the result records whether the key is AWA, a parental-control push may follow,
     * and the pending-open flag is cleared. On error, only the controller and the result are
     * updated. Log sending and the key refresh follow in both cases.
     */
    private fun unlockTarget(key: Key, context: Context) = viewModelScope.launch {
        val result = unlockTargetUseCase(key)
        when (result) {
            is Result.Success -> {
                _showControllerOpenDoor.value = (mapOf(false to null))
                _unlockTarget.value = Resource.Success(key, isOpenAwaKey = key.isAwaKey)
                if (_needSendLog.value) {
                    _needSendLog.value = false
                }
                checkNeedSendPush(key)
                _isNeedOpenDoor.value = false
            }
            is Result.Error -> {
                _showControllerOpenDoor.value = (mapOf(false to null))
                _unlockTarget.value = Resource.Error(result.exception, key)
                if (_needSendLog.value) {
                    _needSendLog.value = false
                }
            }
        }
        ifFirstOpenSendLogsAndRefreshKeys(context)
    }

    /**
     * Skipped for master keys and for keys whose options are null or do not contain
     * parentalControl.
     */
    private fun checkNeedSendPush(key: Key) = viewModelScope.launch {
        if (key.isMasterKey == "1") return@launch
        if (key.options?.contains("parentalControl") != true) return@launch
        val result = sendPushParentalControlUseCase(key.code)
        when (result) {
            is Result.Success -> {
                Timber.e(result.data.data.toString())
            }
            is Result.Error -> {
                Timber.e(result.exception)
            }
        }
    }

    /**
     * Runs only when UserManager allows it. Logs are deleted and marked delivered unless sending
     * returned an error. The Photo and VideoArchive caches are wiped by date even when sending
     * failed or threw.
     */
    private fun ifFirstOpenSendLogsAndRefreshKeys(context: Context) = viewModelScope.launch {
        if (userManager.isLogAllowed()) {
            try {
                val result = sendLogsUseCase()
                Timber.d(result.toString())
                if (result !is Result.Error) {
                    deleteLogsUseCase()
                    userManager.notifyLogsWasDelivered()
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
            cacheManager.wipeCacheByDate(
                listOf(
                    File(context.cacheDir.absolutePath + "/Photo"),
                    File(context.cacheDir.absolutePath + "/VideoArchive")
                )
            )
        }
        if (userManager.isReqUpdateAllowed()) {
            // The update is forced when the cached Icons folder does not exist.
            requestUpdateKeys(!File(context.cacheDir.absolutePath + "/Icons").exists())
            userManager.notifyReqUpdateWasDelivered()
        }
    }

    /**
     * Only records error 3.3.3 with the device name; the permission flag itself is raised by
     * checkPerm.
     */
    private fun checkPermission(bluetooth: Bluetooth) = viewModelScope.launch {
        insertLog(
            LogEntity(
                answer = "Error 3.3.3",
                event = "openDoorBle",
                topic = bluetooth.nameDevice,
                dateStart = "${kotlinx.datetime.LocalDate.currentDate} ${
                    LocalTime.currentTime.toString().substringBefore('.')
                }"
            )
        )
    }

    /**
     * API 31 and above need scan, connect and fine location; older versions need fine location
     * plus the legacy Bluetooth and Bluetooth admin permissions. All of them must be granted; a
     * missing one raises the permission flag, which this method never lowers.
     */
    private fun checkPerm(
        context: Context
    ): Boolean {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN
            )
        }
        val hasPermission = permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        if (!hasPermission) {
            _checkBluetoothPermissions.value = true
        }
        return hasPermission
    }

    /**
     * Writes on viewModelScope and returns the Job; the callers in this class do not wait for it.
     */
    internal fun insertLog(log: LogEntity) = viewModelScope.launch {
        localDataSource.insertLog(log)
    }
}
