/*
 * Builds a Compose consent screen where the user must press the document-link button before the
 * consent checkbox accepts a change, and only a ticked box enables the button that moves on to the
 * phone entry destination. ConsentProcessing gets a link string from the view model for the
 * current context and hands it to ShowPersonalDataScreen. ShowPersonalDataScreen keeps four
 * remembered boolean states. The link button sets one of them, and the checkbox reads it to decide
 * whether to update the check and continue-button states or to raise the warning flag. Small
 * private extensions at the end read and write these states.
 */
package com.prinonex.login.ui.consentProcessing

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.prinonex.login.R
import com.prinonex.login.nav.enterPhoneNavigations.EnterPhoneNav
import com.prinonex.login.theme.background
import com.prinonex.login.theme.black
import com.prinonex.login.theme.darkGray
import com.prinonex.login.theme.gray
import com.prinonex.login.theme.pink
import com.prinonex.login.theme.white
import kotlin.math.roundToInt

@Composable
fun ConsentProcessing(navController: NavController, viewModel: ConsentProcessingViewModel) {
    val localContext = LocalContext.current
    // The link is fetched again on every recomposition and passed down as a plain string, so the
    // screen below never touches the view model.
    val link = viewModel.getLinkLanguage(localContext)

    // This check sits in the composable body rather than in an effect, so setResubscribed is
    // called on every recomposition while authUser is true.
    if (viewModel.authUser) viewModel.setResubscribed()

    Surface (modifier = Modifier.fillMaxSize(), color = background) {
        // imePadding lifts the content above the soft keyboard, and the inner paddings that
        // Scaffold reserves for the top bar are passed down to the list.
        Scaffold(modifier = Modifier
            .fillMaxSize()
            .imePadding(),
            topBar = { ConsentProcessingTopBar() },
            containerColor = background) { innerPaddings ->

            ShowPersonalDataScreen(navController, localContext, innerPaddings, link)
        }
    }
}

@Preview
@Composable
private fun ConsentProcessingPreview() {
    val navController = rememberNavController()
    // The preview builds its own nav controller and obtains the view model through Hilt, so it
    // renders only where Hilt can supply ConsentProcessingViewModel.
    val viewModel = hiltViewModel<ConsentProcessingViewModel>()

    ConsentProcessing(navController, viewModel)
}

@Composable
internal fun ShowPersonalDataScreen(
    navController: NavController,
    localContext: Context,
    innerPaddings: PaddingValues,
    link: String
) {
    // These states use remember, not rememberSaveable, so a configuration change such as rotation
    // resets the checkbox, the warning and the unlock flag to false.
    val checkedState = remember { mutableStateOf(false) }
    val showWarningUI = remember { mutableStateOf(false) }
    // Despite its name, this flag controls the enabled state of the continue button, not whether
    // it is visible.
    val isVisibleButton = remember { mutableStateOf(false) }
    val isCheckButton = remember { mutableStateOf(false) }
    val shakeOffset = remember { Animatable(0f) }

    // With fillMaxSize and SpaceBetween, the intro content stays at the top and the action items
    // are spread toward the bottom when there is spare height.
    LazyColumn(modifier = Modifier
        .fillMaxSize()
        .padding(top = innerPaddings.calculateTopPadding(),
            bottom = innerPaddings.calculateBottomPadding()),
        verticalArrangement = Arrangement.SpaceBetween) {
        item { consentProcessingContent() }
        item {
            Row (modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top) {
                Text(text = stringResource(R.string.cloud_infrastructure),
                    color = white, fontSize = 15.sp,
                    textAlign = TextAlign.Center)
            }
            Spacer(modifier = Modifier.padding(top = 20.dp))
            Row (modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top) {
                // The message is resolved here because stringResource is composable and cannot be
                // called inside the onClick lambda.
                val properLink = stringResource(R.string.error_link)
                // The unlock flag is set before the launch is attempted, so the checkbox unlocks
                // even when no app can open the link and only the toast appears.
                Button(onClick = {
                    isCheckButton.setCheckInfo(true)
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                        localContext.startActivity(intent)
                    } catch (e: Exception) {
                        Toast.makeText(localContext, properLink, Toast.LENGTH_SHORT).show()
                    }
                }, modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonColors(white, background, gray, gray)) {
                    ConsentProcessingButtonGoAhead()
                }
            }
            Spacer(modifier = Modifier.padding(top = 20.dp))
            Row (modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp)
                .offset{ IntOffset(shakeOffset.value.roundToInt(), 0) },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
                // The unchecked border is dark gray until the link button has been pressed and
                // white afterwards, hinting that the box is now usable.
                val checkColor = if (isCheckButton.isCheckInfo()) white else darkGray
                // Consent can only be given after the document link has been opened
                Checkbox(checked = checkedState.value,
                    onCheckedChange = { checked ->
                    if (isCheckButton.isCheckInfo()) {
                        isVisibleButton.setButtonLock(checked)
                        checkedState.value = checked
                    } else showWarningUI.setShowWarning(true) },
                    modifier = Modifier.scale(1.2f),
                    colors = CheckboxDefaults.colors(checkedColor = pink,
                        uncheckedColor = checkColor,
                        checkmarkColor = black,
                        disabledCheckedColor = gray,
                        disabledUncheckedColor = gray))
                Text(text = "${stringResource(R.string.consent)} ",
                    color = white)
            }
        }
        item {
            // Nothing shown here sets the warning back to false, so once raised the message stays
            // for the life of this state.
            if (showWarningUI.isShowWarning()) {
                Row (modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 10.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top) {
                    Text(text = stringResource(R.string.to_continue),
                        color = white, fontSize = 15.sp,
                        textAlign = TextAlign.Center)
                }
                Spacer(modifier = Modifier.padding(top = 20.dp))
            }
            Row (modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top) {
                // The continue button is usable only after the checkbox is ticked, and its
                // disabled content colour is white rather than the gray used by the other buttons.
                Button(onClick = { navController.navigate(EnterPhoneNav) },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = isVisibleButton.isButtonLock(),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonColors(white, background, gray, white)) {
                    ConsentProcessingButtonContinue()
                }
            }
            Row (modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top) {
                // Opting out only pops the back stack and records nothing about the refusal.
                Button(onClick = { navController.popBackStack() },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonColors(white, background, gray, gray)) {
                    ConsentProcessingButtonOptOut()
                }
            }
            Spacer(modifier = Modifier.padding(top = 30.dp))
        }
    }
}

/**
 * Each pair only reads or writes value. The names describe how a state is used, but any
 * MutableState<Boolean> accepts any of these helpers.
 */
private fun MutableState<Boolean>.isShowWarning() = value
private fun MutableState<Boolean>.setShowWarning(value: Boolean) { this.value = value }
private fun MutableState<Boolean>.isButtonLock() = value
private fun MutableState<Boolean>.setButtonLock(value: Boolean) { this.value = value }
private fun MutableState<Boolean>.isCheckInfo() = value
private fun MutableState<Boolean>.setCheckInfo(value: Boolean) { this.value = value }
