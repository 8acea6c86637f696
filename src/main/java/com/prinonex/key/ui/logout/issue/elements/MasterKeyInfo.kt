/*
 * Shows a confirmation screen for getting a master key. It decodes three JSON maps passed in
 * navData and shows the address plus optional dealer, provider and detailed entries. The user must
 * accept the terms before confirming. When the box is ticked, confirming calls regKeyByPinCode
 * with navData's pin code. When it is not, the device vibrates, haptic feedback plays, and a
 * timestamp written to trigger starts a LaunchedEffect that shakes the agreement row while
 * colorText turns the unchecked box red. The view model's LiveData drives the rest:
 * showProgressIndicator disables both buttons, and returnToKeyList sends the screen to the key
 * list.
 */
package com.prinonex.key.ui.logout.issue.elements

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.prinonex.key.R
import com.prinonex.key.nav.elementsNavigations.KeyListNav
import com.prinonex.login.ui.utils.UniversalTopBar
import com.prinonex.key.nav.profileNavigations.profileComponents.masterKey.InfoMasterKeyNav
import com.prinonex.key.ui.logout.viewmodel.LogoutViewModel
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.grayDynamic
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.redCheckBox
import com.prinonex.key.ui.theme.shape
import com.prinonex.key.ui.theme.white
import kotlinx.serialization.json.Json
import kotlin.math.roundToInt

@Composable
fun InfoMasterKey(
    navController: NavController,
    viewModel: LogoutViewModel,
    navData: InfoMasterKeyNav
) {

    // The initial value is false, so both buttons start enabled before the LiveData emits
    // anything.
    val showProgressIndicator by viewModel.showProgressIndicator.observeAsState(false)
    // Whether the terms box is ticked. It is read only in the confirm handler, where it alone
    // decides between registering the key and the warning feedback.
    val checkedState = remember {
        mutableStateOf(false)
    }

    // When true, the unchecked box is drawn in redCheckBox instead of white. A confirm tap without
    // ticking sets it. Ticking the box clears it, and so does the end of the shake.
    val colorText = remember {
        mutableStateOf(false)
    }

    // Horizontal offset of the agreement row; offset rounds it to whole pixels. It rests at 0 and
    // moves between +5 and -5 only while the shake runs.
    val shake = remember { Animatable(0f) }
    // 0 means no shake has been requested yet. Each failed confirm writes the current time in
    // milliseconds. Repeated taps therefore change the LaunchedEffect key every time, and each
    // change cancels and restarts the shake.
    val trigger = remember { mutableLongStateOf(0L) }
    val uriHandler = LocalUriHandler.current
    val haptic = LocalHapticFeedback.current
    val context = LocalContext.current
    // Fetched and cast on every recomposition; the cast assumes the system returns a Vibrator for
    // this service.
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    // Observed with false as the initial value. The navigation branch below runs only after the
    // view model posts true.
    val returnToKeyList by viewModel.returnToKeyList.observeAsState(false)

    // The three maps are decoded on every recomposition. decodeFromString throws if a string is
    // not a JSON object of string or null values. A missing or null "title" hides that entry
    // further down.
    val dealerMap = Json.decodeFromString<Map<String, String?>>(navData.dealerMap)
    val providerMap = Json.decodeFromString<Map<String, String?>>(navData.providerMap)
    val dkeyMap = Json.decodeFromString<Map<String, String?>>(navData.dkeyMap)

    // This navigation runs directly during composition. The flag is passed back to the view model
    // as false before navigating, so that later compositions that see the observed value as false
    // skip this branch.
    if (returnToKeyList) {
        viewModel.setReturnToKeyList(false)
        navController.navigate(
            KeyListNav(
                getMasterKey = true
            )
        ) {
            // popUpTo(0) pops the whole back stack, so pressing back on the key list cannot return
            // to this screen.
            popUpTo(0)
        }
    }

    // Shakes the agreement row after an attempt to continue without accepting the terms
    LaunchedEffect(trigger.value) {
        // Skips the effect's first launch, when trigger is still 0, so the row does not shake on
        // first display.
        if (trigger.value != 0L) {
            // The range 0..10 is inclusive, giving 11 moves. Even steps go to +5 and odd steps to
            // -5, so the sequence starts and ends at +5. The very high stiffness makes each move
            // nearly instant.
            for (i in 0..10) {
                if (i % 2 == 0)
                    shake.animateTo(+5f, spring(stiffness = 100_000f))
                else
                    shake.animateTo(-5f, spring(stiffness = 100_000f))
            }
            // The red colour is cleared only after all 11 moves. The box therefore stays red for
            // the length of the shake unless the user ticks it sooner.
            colorText.value = false
            // Settles the row back to 0 with the default spring, so the last move from +5 is
            // gentler than the shake itself.
            shake.animateTo(0f)
        }
    }

    // The content column adds the Scaffold's top inset to its own 10dp. The bottom uses a fixed
    // 10dp because the bottom bar is empty.
    Surface(modifier = Modifier.fillMaxSize(), color = background) {
        Scaffold(modifier = Modifier
            .fillMaxSize(),
            topBar = {
                UniversalTopBar(
                    navController,
                    stringResource(id = R.string.get_main_key)
                )
            },
            bottomBar = {},
            containerColor = background
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = 10.dp,
                        top = paddingValues.calculateTopPadding() + 10.dp,
                        end = 10.dp,
                        bottom = 10.dp
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.SpaceAround
            ) {
                // A grey rounded card that holds the address, the optional entries, the terms row
                // and both buttons.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            gray,
                            shape = shape.medium
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Row(
                        modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = stringResource(id = R.string.address_verification),
                            color = black,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    }
                    Row(
                        modifier = Modifier.padding(10.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The address from navData is shown exactly as passed.
                        Text(
                            text = navData.address,
                            color = black,
                            textAlign = TextAlign.Center
                        )
                    }
                    HorizontalDivider(
                        modifier = Modifier.padding(1.dp),
                        color = grayDynamic
                    )
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The dealer entry is shown only when "title" is present and not null. Its
                        // link falls back to an empty string when "linkKey" is absent or null.
                        // Each shown entry is followed by its own divider.
                        dealerMap["title"]?.let {
                            KeyInfoElementView(
                                R.drawable.ic_baseline_home_48,
                                stringResource(
                                    id = R.string.dealer_text,
                                    dealerMap["title"] ?: ""
                                ),
                                dealerMap["linkKey"] ?: ""
                            )
                            HorizontalDivider(
                                modifier = Modifier.padding(1.dp),
                                color = grayDynamic
                            )
                        }

                        // Same rule as the dealer entry, applied to the provider map with the
                        // upload icon.
                        providerMap["title"]?.let {
                            KeyInfoElementView(
                                R.drawable.ic_baseline_upload_fill_48,
                                stringResource(
                                    id = R.string.provider_text,
                                    providerMap["title"] ?: ""
                                ),
                                providerMap["linkKey"] ?: ""
                            )
                            HorizontalDivider(
                                modifier = Modifier.padding(1.dp),
                                color = grayDynamic
                            )
                        }

                        // Same rule again for the detailed-key map. When all three titles are
                        // null, this column is empty and the terms row follows the address divider
                        // directly.
                        dkeyMap["title"]?.let {
                            KeyInfoElementView(
                                R.drawable.ic_baseline_file_dock_48,
                                stringResource(
                                    id = R.string.detailed_text,
                                    dkeyMap["title"] ?: ""
                                ),
                                dkeyMap["linkKey"] ?: ""
                            )
                            HorizontalDivider(
                                modifier = Modifier.padding(1.dp),
                                color = grayDynamic
                            )
                        }
                    }
                    // The offset lambda reads shake.value during placement, so the animation moves
                    // the row on every frame without recomposing its content.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 10.dp, end = 10.dp)
                            .offset { IntOffset(shake.value.roundToInt(), 0) },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Ticking the box clears the red state at once. Unticking leaves colorText
                        // unchanged, so the box stays white until the next failed confirm.
                        Checkbox(modifier = Modifier.scale(1.2f),
                            checked = checkedState.value,
                            onCheckedChange = {
                                if (it) {
                                    colorText.value = false
                                }
                                checkedState.value = it
                            },
                            colors = CheckboxDefaults.colors(
                                checkedColor = pink,
                                uncheckedColor =
                                if (!colorText.value) white else redCheckBox,
                                checkmarkColor = black
                            )
                        )

                        // The trailing space separates this text from the underlined terms link in
                        // the same row.
                        Text(text = "${stringResource(id = R.string.accept_the)} ", color = black)
                        Text(
                            text = stringResource(id = R.string.terms_of_agreement),
                            color = Color(0xFF64B5F6),
                            textDecoration = TextDecoration.Underline,
                            modifier = Modifier.clickable {
                                // Opens the terms page through the platform URI handler.
                                uriHandler.openUri("https://vendor.example/policy-confidentiality/")
                            }
                        )
                    }
                    // Both buttons have weight 1f and share the width equally. The second button's
                    // start padding makes the gap between them.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 10.dp, end = 10.dp, bottom = 10.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val buttonShape = RoundedCornerShape(12.dp)

                        OutlinedButton(
                            onClick = {
                                if (checkedState.value) {
                                    // This call only starts registration. Its outcome reaches this
                                    // screen through showProgressIndicator, which disables the
                                    // buttons, and returnToKeyList, which triggers navigation.
                                    viewModel.regKeyByPinCode(navData.pinCode)
                                } else {
                                    // API 29 and above plays the predefined double-click effect.
                                    // API 26–28 plays a one-second one-shot vibration. Older
                                    // devices get no vibration but still get the haptic feedback
                                    // below. cancel() stops any running vibration before the new
                                    // one starts.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        val vibEffect = VibrationEffect.createPredefined(
                                            VibrationEffect.EFFECT_DOUBLE_CLICK
                                        )
                                        vibrator.cancel()
                                        vibrator.vibrate(vibEffect)
                                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        val vibEffect2 = VibrationEffect.createOneShot(
                                            1000,
                                            VibrationEffect.DEFAULT_AMPLITUDE
                                        )
                                        vibrator.cancel()
                                        vibrator.vibrate(vibEffect2)
                                    }
                                    // Runs on every API level, in addition to any vibrator effect.
                                    haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                                    // A new timestamp changes the effect key, which starts or
                                    // restarts the shake.
                                    trigger.value = System.currentTimeMillis()
                                    // Set after the trigger; the shake effect sets it back to
                                    // false when it finishes.
                                    colorText.value = true
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            enabled = !showProgressIndicator,
                            shape = buttonShape,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = white
                            ),
                            content = yesButtonText
                        )

                        // Goes back without registering anything. It is disabled while the
                        // progress indicator shows, like the confirm button.
                        OutlinedButton(
                            onClick = {
                                navController.popBackStack()
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(start = 10.dp),
                            enabled = !showProgressIndicator,
                            shape = buttonShape,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = white
                            ),
                            content = noButtonText
                        )
                    }
                }

            }
        }
    }
}
