/*
 * Lays out the code entry step from state the caller passes in: the formatted number line, the OTP
 * cells, the login button, a countdown while the timer runs, and, once showSupportButton is true,
 * a resend button and a support button. Cell input goes to the view model through onAction; the
 * buttons call login, retrySendAuth, or keepPhone before navigating to technical support.
 */
package com.prinonex.login.ui.pinCod.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.prinonex.core.domain.entity.Phone
import com.prinonex.login.nav.enterPinCodeNavigations.navigationComponents.TechnicalSupportNav
import com.prinonex.login.theme.pink
import com.prinonex.login.theme.white
import com.prinonex.login.ui.pinCod.viewmodel.EnterPinCodeViewModel
import com.prinonex.login.ui.utils.OtpScreen
import com.prinonex.login.ui.utils.OtpState

/**
 * The number the code went to, the six code cells, the accept button, and the countdown; once it
 * runs out, buttons to request the code again and to reach technical support.
 */
@Composable
internal fun EnterPinCodeContent(
    innerPadding: PaddingValues,
    format: String,
    focusRequesters: List<FocusRequester>,
    errorPinCode: Boolean?,
    state: OtpState,
    viewModel: EnterPinCodeViewModel,
    showSupportButton: Boolean,
    isTimerRunning: Boolean,
    numberPhone: Phone,
    secondTimer: Int,
    navController: NavController,
    pinCode: String,
    progressIndicator: Boolean
) {
    val buttonShape = RoundedCornerShape(12.dp)
    Column(
        modifier = Modifier.fillMaxSize().padding(innerPadding).padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        Text(text = format, color = white, fontSize = 18.sp)
        OtpScreen(state, focusRequesters, viewModel::onAction, rememberUpdatedState(errorPinCode))
        // Login is enabled only when the code has one character per focus requester and no request
        // is in progress: with six requesters, "12345" leaves it disabled.
        Button(
            onClick = { viewModel.login(numberPhone, pinCode) },
            enabled = pinCode.length == focusRequesters.size && !progressIndicator,
            modifier = Modifier.fillMaxWidth(),
            shape = buttonShape,
            colors = ButtonDefaults.buttonColors(containerColor = pink)
        ) {
            EnterPinCodeButtonContent(rememberUpdatedState(progressIndicator))
        }
        // Shows the seconds after a fixed "0:" prefix, padded to two digits, so 7 becomes 0:07.
        if (isTimerRunning) Text(text = "0:%02d".format(secondTimer), color = white, fontSize = 15.sp)
        if (showSupportButton) {
            val colors = ButtonDefaults.buttonColors(containerColor = white)
            // Resends the code using the phone's normalized form.
            Button(
                onClick = { viewModel.retrySendAuth(numberPhone.normalized) },
                modifier = Modifier.fillMaxWidth(), shape = buttonShape, colors = colors, content = lambda1
            )
            // Both steps run in the same click: the phone is handed to the view model first, then
            // the support screen is opened.
            Button(
                onClick = { viewModel.keepPhone(numberPhone); navController.navigate(TechnicalSupportNav) },
                modifier = Modifier.fillMaxWidth(), shape = buttonShape, colors = colors, content = lambda2
            )
        }
    }
}
