/*
 * Collects a free-text fault description as the third step of an application and submits it with
 * the identifiers carried in navData. DescriptionMalfunctionCard owns the text field and writes
 * into the descriptionText state, which the screen hoists; a forbidden character triggers a
 * warning dialog through its callback. The submit button passes that text to
 * viewModel.getOpportunity, and two callbacks decide whether the success or the error dialog
 * appears. On success the user is sent to the key list with the back stack cleared.
 */
package com.prinonex.key.ui.logout.addresses.applications

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.prinonex.key.R
import com.prinonex.key.nav.elementsNavigations.KeyListNav
import com.prinonex.login.ui.utils.UniversalTopBar
import com.prinonex.key.nav.myAddressNavigations.ApplicationsStepThreeNav
import com.prinonex.key.ui.UniversalDialog
import com.prinonex.key.ui.logout.addresses.viewModel.AddressesViewModel
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.grayDark
import com.prinonex.key.ui.theme.grayField
import com.prinonex.key.ui.theme.shape
import com.prinonex.key.ui.theme.white
import com.prinonex.key.ui.theme.whiteBlend

/**
 * Passed to getOpportunity as a fixed argument on every submission from this screen.
 */
private const val APPLICATION = "Zayavka"

/**
 * Holds all dialog and button state in remember, so the values survive recomposition but are
 * rebuilt empty when the screen leaves composition. Each dialog appears while its Boolean flag is
 * true, and its button clears the flag again.
 */
@Composable
fun ApplicationsStepThreeScreen(
    viewModel: AddressesViewModel,
    navController: NavController,
    navData: ApplicationsStepThreeNav
) {
    val context = LocalContext.current
    val descriptionText = remember { mutableStateOf("") }
    val showWarningDialog = remember { mutableStateOf(false) }
    // Starts true. A click with non-empty text turns it false until the error callback restores
    // it, so a request in flight cannot be sent twice.
    val isButtonEnabled = remember { mutableStateOf(true) }
    val showSuccessDialog = remember { mutableStateOf(false) }
    val showErrorDialog = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = background
    ) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                UniversalTopBar(
                    navController = navController,
                    title = stringResource(R.string.application_step_3)
                )
            },
            bottomBar = {},
            containerColor = background
        ) { innerPadding ->

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = innerPadding.calculateTopPadding(),
                        bottom = innerPadding.calculateBottomPadding())
                    .background(background),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The card only ever reports true, on a rejected character. The warning dialog's
                // own button is what sets the flag back to false.
                DescriptionMalfunctionCard(descriptionText) {
                    showWarningDialog.value = it
                }
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Resolved here because stringResource is composable and cannot be called
                    // inside the onClick lambda that shows the Toast.
                    val textEntered = stringResource(R.string.describe_the_malfunction)

                    Button(
                        onClick = {
                            if (descriptionText.value.isNotEmpty()) {
                                // A click is only possible while the flag is true, so this toggle
                                // always disables the button. After a success it stays disabled,
                                // because only the error callback re-enables it.
                                isButtonEnabled.value = !isButtonEnabled.value
                                // Arguments go in a fixed order: idSub, idAdd, personalAccount,
                                // the APPLICATION constant, communication, problem, then the typed
                                // description.
                                viewModel.getOpportunity(navData.idSub, navData.idAdd, navData.personalAccount, APPLICATION, navData.communication, navData.problem, descriptionText.value,
                                    showSuccessDialog = {
                                        showSuccessDialog.value = true // Успешный ответ
                                    },
                                    showErrorDialog = { error ->
                                        isButtonEnabled.value = true
                                        errorMessage.value =
                                            error
                                        showErrorDialog.value = true // Ошибка
                                    })
                            } else {
                                // An empty description never reaches the view model. The user only
                                // sees the placeholder text as a short Toast.
                                Toast.makeText(context, textEntered, Toast.LENGTH_SHORT).show()
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 12.dp, end = 12.dp, bottom = 30.dp),
                        enabled = isButtonEnabled.value,
                        shape = androidx.compose.foundation.shape.RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (descriptionText.value.isNotEmpty()) white else grayDark,
                            disabledContainerColor = grayDark
                        )
                    ) {
                        Text(
                            text = stringResource(R.string.submit_an_application),
                            fontSize = 18.sp,
                            color = black
                        )
                    }
                }
            }

            if (showSuccessDialog.value) {
                // The message is built from four navData values: address, room, personalAccount
                // and communication. It has no dismiss action, so the only way out is the
                // navigation below.
                UniversalDialog(
                    message = stringResource(
                        R.string.application_submitted,
                        navData.address,
                        navData.room,
                        navData.personalAccount,
                        navData.communication
                    ),
                    namePositiveButton = stringResource(R.string.resume_dialog),
                    onPositiveClick = {
                        navController.navigate(
                            KeyListNav()
                        ) {
                            // popUpTo(0) removes the earlier entries from the back stack, so Back
                            // from the key list does not return to this submitted form.
                            popUpTo(0)
                        }
                    }
                )
            }
            if (showWarningDialog.value) {
                val title = stringResource(R.string.title_dialog)
                // The format argument is a single backslash character, since "\\" in Kotlin source
                // is one character.
                val message = stringResource(R.string.text_entered, "\\")
                val button = stringResource(R.string.resume_dialog)
                UniversalDialog(
                    message = message,
                    namePositiveButton = button,
                    title = title,
                    onPositiveClick = {
                        showWarningDialog.value = false
                    }
                )
            }
            if (showErrorDialog.value) {
                // Both buttons only hide the dialog. The button was already re-enabled in the
                // error callback, so the user can edit the text and submit again.
                UniversalDialog(
                    message = errorMessage.value,
                    namePositiveButton = stringResource(R.string.cancel_button),
                    title = stringResource(R.string.title_dialog),
                    onNegativeClick = {
                        showErrorDialog.value = false
                    },
                    onPositiveClick = {
                        showErrorDialog.value = false
                    }
                )
            }
        }
    }
}

/**
 * Renders a fixed 350 dp card with a multi-line field bound directly to the caller's MutableState.
 * Rejected input leaves that state unchanged, so the field keeps showing the last accepted text.
 */
@Composable
fun DescriptionMalfunctionCard(descriptionText: MutableState<String>, onCallback: (Boolean) -> Unit) {
    val keyboardController = LocalSoftwareKeyboardController.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(350.dp)
            .padding(10.dp)
            .background(
                color = whiteBlend,
                shape = shape.medium
            )
            .clickable {
                // Tapping the card outside the text field dismisses the soft keyboard. The call is
                // skipped when no keyboard controller is available.
                keyboardController?.hide()
            },
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.description_malfunction),
                    modifier = Modifier.padding(
                        start = 12.dp,
                        end = 0.dp,
                        top = 12.dp,
                        bottom = 5.dp
                    ),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            // onValueChange receives the whole new text, not just the added characters. A check
            // therefore rejects the entire edit, including a paste that mixes allowed and
            // forbidden characters.
            TextField(
                value = descriptionText.value,
                onValueChange = {
                    if (containsForbiddenCharacters(it)) {
                        // The new value is dropped, not cleaned, and the dialog is requested. For
                        // example, typing "a/b" keeps the text at "a" and shows the warning.
                        onCallback(true)
                    } else {
                        // Only values shorter than 3000 characters are stored, so at most 2999
                        // characters are kept. An edit or paste that would reach 3000 or more is
                        // ignored silently, with no dialog.
                        if (it.length < 3000) {
                            descriptionText.value = it
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(10.dp),
                placeholder = {
                    Text(text = stringResource(R.string.describe_the_malfunction))
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                    }
                ),
                shape = shape.medium,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = grayField,
                    unfocusedContainerColor = grayField,
                    disabledContainerColor = grayField,
                    disabledTextColor = black,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                )
            )
        }
    }
}

/**
 * Returns true as soon as one character of the text is in the set. For example, "it's broken" is
 * true because of the apostrophe. An empty string returns false, and the screen's submit check
 * handles that case separately.
 */
private fun containsForbiddenCharacters(text: String): Boolean {
    // The set holds five characters: double quote, backtick, forward slash, backslash and single
    // quote.
    val forbiddenCharacters = setOf('\"', '`', '/', '\\', '\'')
    return text.any { it in forbiddenCharacters }
}
