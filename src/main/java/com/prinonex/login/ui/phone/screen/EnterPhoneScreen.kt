/*
 * Renders the phone entry screen and reacts to three view model flows: progress, a navigation flag
 * and an error message. The number, the country code and the selected country settings are held as
 * local remembered state and passed down to EnterPhoneScreenContent. A non-empty error shows a
 * dialog until it is dismissed. When the navigation flag turns true, the screen builds a Phone
 * from the normalized number and the selected settings and navigates to the pin code screen with
 * it as JSON. checkRegisterPhone limits registration requests to one per 60 seconds within the
 * same day.
 */
package com.prinonex.login.ui.phone.screen

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.google.gson.Gson
import com.prinonex.core.domain.entity.CountryPhoneSetting
import com.prinonex.core.domain.entity.Phone
import com.prinonex.login.R
import com.prinonex.login.nav.enterPinCodeNavigations.EnterPinCodeNav
import com.prinonex.login.theme.background
import com.prinonex.login.ui.phone.viewmodel.EnterPhoneViewModel
import com.prinonex.login.ui.utils.MaskVisualTransformationLogin
import com.prinonex.login.ui.utils.UniversalDialog
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

@Composable
fun EnterPhoneScreen(
    navController: NavController,
    viewModel: EnterPhoneViewModel
) {
    val context = LocalContext.current
    val manager = LocalFocusManager.current

    // Before the view model emits, the initial values false, false and "" mean no spinner, no
    // navigation and no dialog.
    val progressIndicator = viewModel.progressIndicator.collectAsState(false)
    val navigateToEnterPhone = viewModel.navigateToEnterPhone.collectAsState(false)
    val showErrorMessage = viewModel.showErrorMessage.collectAsState("")
    val userNumber = remember { mutableStateOf("") }
    val countryCode = remember { mutableStateOf("7") }
    val countryList = viewModel.getCountryList()
    // getCountryList must return at least one entry, because index 0 is read on first composition.
    // The code starts as "7" and is held separately from the selected settings.
    val currentCountrySettings = remember { mutableStateOf(countryList[0]) }





    Surface(
        modifier = Modifier.fillMaxSize(),
        color = background
    ) {
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .imePadding(),
            topBar = {},
            containerColor = background,
            content = {
                EnterPhoneScreenContent(
                    countryList = countryList,
                    countryCode = countryCode,
                    userNumber = userNumber,
                    currentCountrySettings = currentCountrySettings,
                    manager = manager,
                    viewModel = viewModel,
                    context = context,
                    progressIndicator = progressIndicator
                )
            }
        )
        // --------------------------------------------------------------------------ERROR MESSAGE
        if (showErrorMessage.readShowErrorMessage() != "" ) {
            // An empty string means there is no error. The dialog stays up until its positive
            // button clears the message in the view model, which makes the condition false again.
            UniversalDialog(
                title = stringResource(R.string.title_dialog),
                message = showErrorMessage.readShowErrorMessage(),
                namePositiveButton = stringResource(R.string.resume_dialog),
                onPositiveClick = {
                    viewModel.removeShowErrorMessage()
                }
            )
        }
        // --------------------------------------------------------------------------NAVIGATE TO ENTER PIN CODE SCREEN
        if (navigateToEnterPhone.readNavigateToEnterPhone()) {
            // The flag is cleared before navigating, so a recomposition while it is still true
            // does not navigate a second time.
            viewModel.setNavigateToEnterPhone(false)
            // The number is normalized with the selected country's settings. The Phone is then
            // serialized with Gson, so EnterPinCodeNav receives it as a String.
            val normalizeNumber = currentCountrySettings.readCurrentCountrySettings()
                .toNormalizeNumber(number = userNumber.readUserNumber())

            val newPhone = Phone(
                number = normalizeNumber,
                countrySettings = currentCountrySettings.readCurrentCountrySettings()
            )
            navController.navigate(
                EnterPinCodeNav(
                    Gson().toJson(
                        newPhone,
                        Phone::class.java
                    )
                )
            )
        }
    }

}

/**
 * Decides whether a registration request may be sent now. It uses the time of the last request,
 * stored in the view model, and the current time. Within 60 seconds on the same calendar day it
 * only shows a toast with the seconds left. Otherwise it sends the full number, but only when the
 * local part has exactly the mask's input length.
 */
fun checkRegisterPhone(
    viewModel: EnterPhoneViewModel,
    context: Context,
    userNumber: String,
    countryCode: String
) {
    val now = Clock.System.now().toEpochMilliseconds()
    val timeLastRequest = viewModel.getTimeSendRequest()
    val nowDayOfMonth =
        Instant.fromEpochMilliseconds(now).toLocalDateTime(TimeZone.currentSystemDefault()).dayOfMonth
    var timeDifference = 0L
    var isNewDay = false
    // A stored time of 0 means there was no earlier request, so no wait applies. Otherwise the gap
    // is in whole seconds with the remainder dropped, so 59999 ms gives 59.
    if (timeLastRequest != 0L) {
        timeDifference = (now - timeLastRequest) / 1000
        val timeDifferenceLastRequest =
            Instant.fromEpochMilliseconds(timeLastRequest).toLocalDateTime(TimeZone.currentSystemDefault()).dayOfMonth
        // Only day-of-month values are compared, in the device time zone. A request at 23:59:30
        // followed by one at 00:00:10 counts as a new day and is allowed at once.
        isNewDay = timeDifferenceLastRequest != nowDayOfMonth
    }
    if (timeLastRequest != 0L && timeDifference < 60 && !isNewDay) {
        // For example, 45000 ms since the last request gives timeDifference 45 and a toast asking
        // to retry in 15 seconds. No request is sent.
        val messageTime = (60 - timeDifference).toString()
        Toast.makeText(
            context,
            context.getString(R.string.try_again, messageTime),
            Toast.LENGTH_SHORT
        ).show()
    } else {
        // A number of any other length is ignored without a message. A complete one turns the
        // spinner on and is sent with the code in front, so "7" and "9991234567" become
        // "79991234567".
        if (userNumber.length == MaskVisualTransformationLogin(countryCode).inputLength()) {
            viewModel.setProgressIndicator(true)
            viewModel.registerPhone(
                "$countryCode$userNumber"
            )
        }
    }
}

/**
 * These are thin accessors over Compose state. Reading value inside a composable subscribes it to
 * changes. The private ones are used only in this file.
 */
fun State<Boolean>.readProgressIndicator() = this.value
private fun State<Boolean>.readNavigateToEnterPhone() = this.value
private fun State<String>.readShowErrorMessage() = this.value
fun MutableState<String>.readUserNumber() = this.value
fun MutableState<String>.readCountryCode() = this.value
private fun MutableState<CountryPhoneSetting>.readCurrentCountrySettings() = this.value
fun MutableState<CountryPhoneSetting>.writeCurrentCountrySettings(setting: CountryPhoneSetting) {
    this.value = setting
}
fun MutableState<String>.writeUserNumber(newNumber: String){
    this.value = newNumber
}
fun MutableState<String>.writeCountryCode(newCountryCode: String){
    this.value = newCountryCode
}
