/*
 * Gives access to the new main key code kept in UserManager, and turns pending server warnings
 * into notifications. checkWarningNotification reads two warning entries and joins the non-empty
 * ones with newlines. It then saves them as a NotificationEntity through the insert use case and
 * queues a NotificationWorker job that needs a network connection. After the save, the stored
 * warnings are replaced with null entries. The caller's callback gets true only when at least one
 * warning was found.
 */
package com.prinonex.key.ui.loadingUpdateKey.successfulLoadingKey

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.prinonex.core.data.local.entity.NotificationEntity
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.domain.usecase.notifications.InsertNotificationUseCase
import com.prinonex.key.service.NotificationWorker
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

@HiltViewModel
class SuccessfulLoadingKeysViewModel @Inject constructor(
    val userManager: UserManager,
    private val insertNotificationsUseCase: InsertNotificationUseCase,
) : ViewModel() {


    fun getCodeKeyNewMainKey() : String{
        return userManager.codeKeyNewMainKey
    }

    fun setCodeKeyNewMainKey(value:String) {
          userManager.codeKeyNewMainKey = value
    }
    /**
     * A getter, so each read returns the map UserManager holds at that moment.
     */
    private val serverWarnings get() = userManager.mapOfWarnings


    fun checkWarningNotification(context: Context, warningState: (Boolean) -> Unit) {

        val listOfWarnings = mutableListOf<String>()
        var warnings = ""

        // Only these two keys are checked. Missing, null or empty values are skipped. For example,
        // keyWarning "A" and broadcastWarning "" give warnings "A\n".
        val keyWarning = serverWarnings["keyWarning"]
        val broadcastWarning = serverWarnings["broadcastWarning"]

        keyWarning?.let {
            if (it != "")
                listOfWarnings += it
        }

        broadcastWarning?.let {
            if (it != "")
                listOfWarnings += it
        }

        // With no warnings, nothing is stored or queued and warningState is never called.
        if (listOfWarnings.isNotEmpty()) {
            listOfWarnings.forEach {
                warnings += "$it\n"
            }
            // This launches a coroutine and returns at once, so the WorkManager job is queued in
            // parallel with the database insert.
            setWarningNotification(warnings)
            listWarningNotification(warnings, context)
            warningState.invoke(true)
        }
    }

    private fun setWarningNotification(warning: String): Job = viewModelScope.launch {
        val date = SimpleDateFormat
            .getDateInstance()
            .format(Date())
        val localTime = SimpleDateFormat.getTimeInstance().format(Date().time)

        // toInt keeps only the low 32 bits of the millisecond clock, so the id can be negative.
        val notification = NotificationEntity(
            id = System.currentTimeMillis().toInt(),
            type = "warning",
            body = warning,
            time = localTime,
            date = date,
            false,
            null
        )

        insertNotificationsUseCase.invoke(notification)

        // This runs only after the insert call returns. The inner launch returns a Job right away,
        // well within 150 ms.
        withTimeout(150) {
            setServerWarningsToNull()
        }
    }

    private fun setServerWarningsToNull(): Job = viewModelScope.launch {
        // Both keys map to null rather than being removed. The ?.let checks in
        // checkWarningNotification then skip them on the next call.
        val warnings = mutableMapOf<String, String?>("keyWarning" to null, "broadcastWarning" to null)
        userManager.mapOfWarnings = warnings
    }

    private fun listWarningNotification(warning: String, context: Context) {

        val data = createWaringDate(warning)

        // Only a connected network is required. Battery level and device idle state are explicitly
        // not constraints.
        val constraint = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresBatteryNotLow(false)
            .setRequiresDeviceIdle(false)
            .build()

        val workRequest = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
            .setInputData(data)
            .setConstraints(constraint)
            .build()

        WorkManager.getInstance(context).enqueue(workRequest)
    }

    private fun createWaringDate(warning: String): Data {

        val date = SimpleDateFormat
            .getDateInstance()
            .format(Date())

        val localTime = SimpleDateFormat.getTimeInstance().format(Date().time)

        // Date and time use the default locale's formats. They are computed separately from the
        // stored entity's values, so they may differ slightly.
        return Data.Builder()
            .putString("Message", warning)
            .putString("NotificationAction", "WarningAction")
            .putString("date", date)
            .putString("localTime", localTime)
            .build()
    }


}
