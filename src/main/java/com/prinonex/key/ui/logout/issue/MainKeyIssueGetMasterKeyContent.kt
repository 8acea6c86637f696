/*
 * Shows a form where the user enters an activation code and a room number to look up a master key,
 * then moves to the next screen once the lookup has answered. The class takes the view model, the
 * nav controller and a set of caller-owned Compose states, and is called like a composable through
 * invoke. The text fields write into the mutable states, and the button sends their text to
 * viewModel.getInfoByPinCode. When gotInfoByPinCodeState turns true and infoKeyState holds a
 * value, the same call resets the flag and navigates to InfoMasterKeyNav with the entered pin and
 * JSON-encoded dealer, provider and key data.
 */
package com.prinonex.key.ui.logout.issue

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.prinonex.core.data.remote.entity.mdeDto.InfoByPinCodeDto
import com.prinonex.key.R
import com.prinonex.key.nav.profileNavigations.profileComponents.masterKey.InfoMasterKeyNav
import com.prinonex.key.ui.logout.issue.elements.CreateTextField
import com.prinonex.key.ui.logout.viewmodel.LogoutViewModel
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.shape
import com.prinonex.key.ui.theme.whiteBlend
import com.prinonex.key.ui.theme.white

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The State parameters are only read here, while the MutableState ones are also written, so the
 * caller sees every edit and can drive loading, the button lock and the lookup result from
 * outside.
 */
class MainKeyIssueGetMasterKeyContent constructor(
    private val viewModel: LogoutViewModel,
    private val navController: NavController,
    private val showProgressIndicatorState: State<Boolean>,
    private val gotInfoByPinCodeState: State<Boolean>,
    private val activationCodeState: MutableState<TextFieldValue>,
    private val numberRoomState: MutableState<TextFieldValue>,
    private val blockButtonState: MutableState<Boolean>,
    private val pinCodeState: MutableState<String>,
    private val infoKeyState: State<InfoByPinCodeDto?>
) {

    @Composable
    operator fun invoke(paddingsValues: PaddingValues) {
        // The bar is emitted before and apart from either branch, so it can show over the form or
        // during the hand-off whenever the loading state is true.
        if (showProgressIndicatorState.value) {
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = paddingsValues.calculateTopPadding()),
                color = pink,
                trackColor = whiteBlend
            )
        }
        // While no lookup answer has arrived the form is drawn; otherwise this call draws nothing
        // and only handles navigation.
        if (!gotInfoByPinCodeState.value) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = 12.dp,
                        end = 12.dp,
                        top = paddingsValues.calculateTopPadding(),
                        bottom = 12.dp
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The inner card fills the width on a gray rounded background, and each Row inside
                // sets its own width fraction (0.9, 0.4, 0.7) to size the field or button it
                // holds.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(gray, shape.medium),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        modifier = Modifier.padding(15.dp), horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = stringResource(R.string.reg_main_key),
                            color = black,
                            textAlign = TextAlign.Center
                        )
                    }
                    Spacer(modifier = Modifier.padding(top = 15.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(.9f), horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The change lambda is wrapped in remember so the same instance is passed
                        // on every recomposition, and it simply stores each new TextFieldValue; 12
                        // is passed as the maximum length.
                        CreateTextField(
                            text = activationCodeState.value,
                            onValueChange = remember { { code: TextFieldValue -> activationCodeState.value = code } },
                            maxLength = 12,
                            stringRes = stringResource(id = R.string.ins_activation_key)
                        )
                    }
                    Spacer(modifier = Modifier.padding(top = 20.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(.9f), horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = stringResource(R.string.input_main_key),
                            color = black,
                            textAlign = TextAlign.Center
                        )
                    }
                    Spacer(modifier = Modifier.padding(top = 10.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(.4f), horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The room number gets a maximum length of 3, and the literal "000" is
                        // passed as its string instead of a resource.
                        CreateTextField(
                            text = numberRoomState.value,
                            onValueChange = remember { { value: TextFieldValue -> numberRoomState.value = value } },
                            maxLength = 3,
                            stringRes = "000"
                        )
                    }
                    Spacer(modifier = Modifier.padding(top = 20.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(.7f), horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {

                        // The click handler reads both fields before clearing them, and it copies
                        // the activation text into pinCodeState first, because the later
                        // navigation branch reads the pin from there after the field is emptied.
                        // The button is enabled only when nothing is loading and blockButtonState
                        // is true; for example, loading false with the lock true enables it, and
                        // any other combination disables it.
                        OutlinedButton(
                            onClick = {
                                viewModel.getInfoByPinCode(
                                    activationCodeState.value.text,
                                    numberRoomState.value.text
                                )
                                pinCodeState.value = activationCodeState.value.text
                                activationCodeState.value =
                                    TextFieldValue("", composition = TextRange(11))
                                numberRoomState.value = TextFieldValue("", composition = TextRange(3))
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 10.dp),
                            enabled = !showProgressIndicatorState.value && blockButtonState.value,
                            shape = RoundedCornerShape(5.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = white,
                                disabledContainerColor = white
                            ),
                            border = BorderStroke(1.dp, Color.Transparent)
                        ) {
                            // The label receives the same two states that gate enabling, so it can
                            // reflect loading and the lock.
                            NextButtonLabel(showProgressIndicatorState, blockButtonState)
                        }
                    }

                }


            }
            // A second full-size Column with bottom arrangement follows the form, so the back
            // button sits at the bottom independent of the centered card.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // navigateUp leaves this screen without sending any lookup.
                    OutlinedButton(
                        onClick = {
                            navController.navigateUp()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 12.dp, end = 12.dp, bottom = 40.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(white)
                    ) {
                        Text("")
                    }
                }
            }
        } else {
            // If the flag is true but the result is still null, nothing is drawn or navigated
            // until infoKeyState changes.
            if (infoKeyState.value != null) {
                // The flag is cleared before navigating, so a following recomposition falls back
                // to the form branch instead of calling navigate again.
                viewModel.setGotInfoByPinCode(false)
                // Dealer, provider and key info are passed to the next screen as JSON strings
                val titleDealer = Json.encodeToString(
                    mapOf(
                        "title" to infoKeyState.value?.dealer?.title,
                        "linkKey" to infoKeyState.value?.dealer?.linkKey
                    )
                )
                // Each part becomes a two-key map of "title" and "linkKey" encoded to a JSON
                // string; the values come through safe calls, so a missing provider yields null
                // for both keys.
                val titleProvider = Json.encodeToString(
                    mapOf(
                        "title" to infoKeyState.value?.provider?.title,
                        "linkKey" to infoKeyState.value?.provider?.linkKey
                    )
                )
                // The key part is built the same way from the dkey field, keeping the three
                // strings in one shared shape.
                val titleKey = Json.encodeToString(
                    mapOf(
                        "title" to infoKeyState.value?.dkey?.title,
                        "linkKey" to infoKeyState.value?.dkey?.linkKey
                    )
                )
                // The pin comes from pinCodeState rather than the activation field, which the
                // click already reset to empty text.
                val pinCode = pinCodeState.value
                // A null address becomes an empty string, so the route always gets a non-null
                // value.
                val address = infoKeyState.value?.address ?: ""
                // The arguments are positional: pin, address, then the dealer, provider and key
                // JSON strings, in the order InfoMasterKeyNav takes them.
                navController.navigate(
                    InfoMasterKeyNav(
                        pinCode,
                        address,
                        titleDealer,
                        titleProvider,
                        titleKey
                    )
                )
            }
        }
    }

}
