/*
 * Keeps the signed-in user's phone, token, server addresses, flags and counters as named entries
 * in Storage. Each property reads or writes its own key on every access, so nothing is held in
 * memory between calls. login and logout reset groups of those keys together, and logout also
 * blanks widget values in the context's DataStore from a background coroutine. The log and
 * update-request gates pair a stored allow flag with a stored timestamp: the notify methods close
 * a gate and stamp the time, and the check methods reopen it once the day of month changes.
 */
package com.prinonex.core.device.manager

import android.content.Context
import com.prinonex.core.data.local.Storage
import com.prinonex.core.device.holder.CountriesHolder
import com.prinonex.core.domain.entity.Cache
import com.prinonex.core.domain.entity.Phone
import com.prinonex.core.util.dataStore
import com.prinonex.core.util.imgBroadcast
import com.prinonex.core.util.imgMaster
import com.prinonex.core.util.imgOpenDoorType
import com.prinonex.core.util.imgPhotoArchive
import com.prinonex.core.util.imgPhotoCall
import com.prinonex.core.util.imgQr
import com.prinonex.core.util.imgRedirect
import com.prinonex.core.util.key
import com.prinonex.core.util.storeParcelizeExtra
import com.prinonex.core.util.storeValue
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * A single shared instance, so the coroutine scope below lives as long as the manager does.
 */
@Singleton
class UserManager @Inject constructor(
    private val storage: Storage,
    private val countriesHolder: CountriesHolder,
    @ApplicationContext private val context: Context
) {

    /**
     * The IO dispatcher runs the DataStore writes off the caller's thread, and SupervisorJob keeps
     * one failed launch from cancelling the scope for later launches.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * When nothing is stored, the getter returns a Cache whose cleanDate is null, so callers never
     * receive null.
     */
    var cacheSettings: Cache
        set(value) {
            storage.setParcelable("cacheSettings", value)
        }
        get() = storage.getParcelable("cacheSettings", Cache::class.java) ?: Cache(cleanDate = null)

    /**
     * When no Parcelable is stored under this key, the getter rebuilds one from the string form
     * through getPhoneSafety. That method writes the result back, so later reads take the first
     * branch.
     */
    var phone: Phone
        set(value) {
            storage.setParcelable("user_phone", value)
        }
        get() = storage.getParcelable("user_phone", Phone::class.java) ?: getPhoneSafety()

    // Migrates a phone number stored as a plain string into a Phone with its country setting
    private fun getPhoneSafety(): Phone {
        // Reads the string form. Each branch then picks a prefix to strip and an index into
        // countriesHolder.countries.
        val phoneString = storage.getString("user_phone")
        // Example: "37312345678" starts with '3', so "373" is stripped, giving "12345678" paired
        // with countries[1].
        return if (phoneString.first() == '3') {
            val number = phoneString.removePrefix("373")
            val setting = countriesHolder.countries[1]
            Phone(number, setting).also { phone ->
                storage.setParcelable("user_phone", phone)
            }
        } else {
            // This branch is reached only when the first character is not '3', and it matches on
            // the first three characters.
            when (phoneString.substring(0, 3)) {
                "974" -> {
                    val number = phoneString.removePrefix("974")
                    val setting = countriesHolder.countries[6]
                    Phone(number, setting).also { phone ->
                        storage.setParcelable("user_phone", phone)
                    }
                }
                else -> {
                    // Any other value takes the default: a leading "7" is removed if present and
                    // countries[0] is used. For example, "79001234567" becomes "9001234567".
                    // removePrefix leaves a string without that prefix unchanged.
                    val number = phoneString.removePrefix("7")
                    val setting = countriesHolder.countries[0]
                    Phone(number, setting).also { phone ->
                        storage.setParcelable("user_phone", phone)
                    }
                }
            }
        }
    }

    var osType: String
        set(value) {
            storage.setString("os_type", value)
        }
        get() = storage.getString("os_type")

    var timeSendRequestRegPhone: Long
        set(value) {
            storage.setLong("time_send_request_reg_phone", value)
        }
        get() = storage.getLong("time_send_request_reg_phone")

    /**
     * The value is read through this property and written through the same-named function below,
     * and both use one key.
     */
    val getAllNotifications: Boolean
        get() = storage.getBoolean("getAllNotifications")

    fun getAllNotifications(value: Boolean) {
        storage.setBoolean("getAllNotifications", value)
    }

    val l3: String
        get() = storage.getString("l3")

    val l4: String
        get() = storage.getString("l4")

    /**
     * The key is the uppercase "L6", which is the key setServers writes for "L6".
     */
    val l6: String
        get() = storage.getString("L6")

    val l8: String
        get() = storage.getString("l8")

    val l9: String
        get() = storage.getString("l9")

    val pushServer: String
        get() = storage.getString("dpush")

    val fimg: String
        get() = storage.getString("FIMG")

    val cmdc: String
        get() = storage.getString("cmdc")

    fun setUnlockApplication(value: Boolean) {
        storage.setBoolean("unlock_application", value)
    }

    fun setBackstack(value: Boolean) {
        storage.setBoolean("backstackEnabled", value)
    }

    fun setSuccessAuth(value: Boolean) {
        storage.setBoolean("isAuthorizeSuccess", value)
    }

    val switchStateDetails: Boolean
        get() = storage.getBoolean("switch_state_details")

    fun setStateSwitchDetails(switchState: Boolean) {
        storage.setBoolean("switch_state_details", switchState)
    }

    fun setStateSwitchLogOut(switchState: Boolean) {
        storage.setBoolean("switch_state_logout", switchState)
    }

    var codeMp: String
        set(value) {
            storage.setString("codeMP", value)
        }
        get() = storage.getString("codeMP")

    /** Features for log requests*/
    private var allowLog: Boolean
        set(value) {
            storage.setBoolean("allow_log", value)
        }
        get() = storage.getBoolean("allow_log")

    private var allowReqUpdate: Boolean
        set(value) {
            storage.setBoolean("allow_requestUpdate", value)
        }
        get() = storage.getBoolean("allow_requestUpdate")

    /**
     * Returns true while the stored flag is set. Once the flag is cleared, it returns true only
     * when the last unlock's day of month differs from today's.
     */
    fun isLogAllowed(): Boolean {
        return if (allowLog) allowLog else isDayAfterLastUnlockEnd()
    }

    /**
     * login does not set allow_requestUpdate but zeroes its timestamp. After login this therefore
     * compares today's day against the day of the epoch in the default time zone.
     */
    fun isReqUpdateAllowed(): Boolean {
        return if (allowReqUpdate) allowReqUpdate else isDayAfterSendRequestUpdate()
    }

    /**
     * Stamping the time and then clearing the flag makes the next isLogAllowed call fall through
     * to the day comparison. That call returns false for the rest of the same day.
     */
    fun notifyLogsWasDelivered() {
        lastUnlockTime = System.currentTimeMillis()
        allowLog = false
    }

    fun notifyReqUpdateWasDelivered() {
        lastSendReqUpdate = System.currentTimeMillis()
        allowReqUpdate = false
    }

    private fun isDayAfterLastUnlockEnd(): Boolean {
        // Both times are formatted as a two-digit day of month in the default time zone. For
        // example, a last unlock on the 5th checked on the 6th compares "05" with "06" and returns
        // true.
        val lastUnlockDate = SimpleDateFormat("dd", Locale.getDefault()).format(Date(lastUnlockTime))
        val currentTime = SimpleDateFormat("dd", Locale.getDefault()).format(Date(System.currentTimeMillis()))

        return lastUnlockDate != currentTime
    }

    private fun isDayAfterSendRequestUpdate(): Boolean {
        val lastSendDate = SimpleDateFormat("dd", Locale.getDefault()).format(Date(lastSendReqUpdate))
        val currentTime = SimpleDateFormat("dd", Locale.getDefault()).format(Date(System.currentTimeMillis()))

        return lastSendDate != currentTime
    }
    /** End of Features for log requests*/

    fun getToken(): String {
        return storage.getString("user_token")
    }

    /**
     * Copies url into the key that matches the server name. Names not listed cause no write.
     * getUrl reads the value stored for "L2".
     */
    fun setServers(server: String, url: String) {
        when (server) {
            "L2" -> storage.setString("L2", url)
            "L6" -> storage.setString("L6", url)
            "FIMG" -> storage.setString("FIMG", url)
            "cmdc" -> storage.setString("cmdc", url)
            "dpush" -> storage.setString("dpush", url)
            "l3" -> storage.setString("l3", url)
            "l4" -> storage.setString("l4", url)
            "l8" -> storage.setString("l8", url)
            "l9" -> storage.setString("l9", url)
        }
    }

    fun getUrl(): String {
        return storage.getString("L2")
    }

    var pushToken: String
        set(value) {
            storage.setString("push_token", value)
        }
        get() = storage.getString("push_token")

    var languageApp: String
        set(value) {
            storage.setString("language_setting", value)
        }
        get() = storage.getString("language_setting")

    /**
     * Besides storing the token and phone, login opens the log gate and zeroes all three
     * timestamps, so the day checks start from time 0.
     */
    fun login(phone: Phone, token: String) {
        storage.setString("user_token", token)
        storage.setParcelable("user_phone", phone)
        storage.setBoolean("is_user_logged_in", true)
        storage.setBoolean("allow_log", true)
        storage.setLong("last_unlock_time", 0)
        storage.setLong("time_send_request_reg_phone", 0)
        storage.setLong("last_send_req_update", 0)
    }

    /**
     * Blanks the token and some server keys, closes both gates and zeroes their timestamps. It
     * also resets the warning map to a single "default_key" entry that holds one empty string.
     */
    fun logout() {
        storage.run {
            setString("user_token", "")
            setString("L2", "")
            setString("l3", "")
            setString("l4", "")
            setString("dpush", "")
            setString("FIMG", "")
            setBoolean("is_user_logged_in", false)
            setBoolean("allow_log", false)
            setBoolean("allow_requestUpdate", false)
            setLong("last_unlock_time", 0)
            setLong("last_send_req_update", 0)
            setBoolean("getAllNotifications", false)
            setMap("list_warning_notifications", mutableMapOf("default_key" to mutableSetOf("")))
            // Returns before the DataStore writes finish, because they run in a launched
            // coroutine.
            cleanWidgetData()
        }
    }

    private fun cleanWidgetData()  {
        // Stores null under key and an empty string under each img entry, one suspend write after
        // another.
        coroutineScope.launch {
            val dataStore = context.dataStore
                dataStore.storeParcelizeExtra(key, null)
                dataStore.storeValue(imgOpenDoorType, "")
                dataStore.storeValue(imgMaster, "")
                dataStore.storeValue(imgQr, "")
                dataStore.storeValue(imgPhotoCall, "")
                dataStore.storeValue(imgPhotoArchive, "")
                dataStore.storeValue(imgRedirect, "")
                dataStore.storeValue(imgBroadcast, "")
        }
    }

    /**
     * Reads the same "cloud_service" key that setCloudMessagingService writes.
     */
    val getCloudStorage: String
        get() = storage.getString("cloud_service")

    fun setCloudMessagingService(value: String) {
        storage.setString("cloud_service", value)
    }

    val openDoor: Int
        get() = storage.getInt("open_door")

    var bluetoothPermissions: Boolean
        set(value) {
            storage.setBoolean("bluetooth_permissions", value)
        }
        get() = storage.getBoolean("bluetooth_permissions")

    val fullScreenPermission: Boolean
        get() = storage.getBoolean("full_screen_permissions")

    fun setFullScreenPermissions(value: Boolean) {
        storage.setBoolean("full_screen_permissions", value)
    }

    /**
     * Stored as an Int, so an increment is a read followed by a write, done by the caller.
     */
    var numberVisitApp: Int
        set(value) {
            storage.setInt("number_visit_app", value)
        }
        get() = storage.getInt("number_visit_app")

    var codeKeyNewMainKey: String
        set(value) {
            storage.setString("code_key_new_main_key", value)
        }
        get() = storage.getString("code_key_new_main_key")

    /**
     * Each map property passes through its own Storage map method, and every read rebuilds the map
     * from storage.
     */
    var savedImageMap: Map<String, Set<String>>
        set(value) {
            storage.setMap("map_of_saved_images", value)
        }
        get() = storage.getMap("map_of_saved_images")
    var mapOfOpenCards: Map<String, Boolean>
        set(value) {
            storage.setMapOfBoolean("map_of_open_cards", value)
        }
        get() = storage.getMapOfBoolean("map_of_open_cards")

    var mapOfWarnings: Map<String, String?>
        set(value) {
            storage.setStringMap("warningMap", value)
        }
        get() = storage.getStringMap("warningMap")

    /**
     * Backs isDayAfterLastUnlockEnd. It is set by notifyLogsWasDelivered and zeroed by login and
     * logout.
     */
    private var lastUnlockTime: Long
        set(value) {
            storage.setLong("last_unlock_time", value)
        }
        get() = storage.getLong("last_unlock_time")

    /**
     * Backs isDayAfterSendRequestUpdate. It is set by notifyReqUpdateWasDelivered and zeroed by
     * login and logout.
     */
    private var lastSendReqUpdate: Long
        set(value) {
            storage.setLong("last_send_req_update", value)
        }
        get() = storage.getLong("last_send_req_update")

    var firstAccessSettingsScreen: Boolean
        get() = storage.getBoolean("firstAccessSettingsScreen")
        set(value) {
            storage.setBoolean("firstAccessSettingsScreen", value)
        }

    var codeKeyWidget: String
        get() = storage.getString("codeKeyWidget")
        set(value) {
            storage.setString("codeKeyWidget", value)
        }

    var userAuth: Boolean
        get() = storage.getBoolean("userAuthorization")
        set(value) {
            storage.setBoolean("userAuthorization", value)
        }

    var resubscribed: Boolean
        get() = storage.getBoolean("resubscribed")
        set(value) {
            storage.setBoolean("resubscribed", value)
        }

    /**
     * Stored as a String, so any date format is up to the caller.
     */
    var dateInstallOrUpdateApp: String
        get() = storage.getString("dateInstallOrUpdateApp")
        set(value) {
            storage.setString("dateInstallOrUpdateApp", value)
        }

    var counterSuccessfulEvents: Int
        get() = storage.getInt("counterSuccessfulEvents")
        set(value) {
            storage.setInt("counterSuccessfulEvents", value)
        }

    var dateLastAssessment: String
        get() = storage.getString("dateLastAssessment")
        set(value) {
            storage.setString("dateLastAssessment", value)
        }

    /**
     * Read and written under the "versionApp" key.
     */
    var currentVersionApp: String
        get() = storage.getString("versionApp")
        set(value) {
            storage.setString("versionApp", value)
        }
}
