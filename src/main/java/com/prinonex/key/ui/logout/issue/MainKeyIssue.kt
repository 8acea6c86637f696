/*
 * Builds the screen for getting the master key: GetMasterKey turns the LiveData of LogoutViewModel
 * into Compose state, keeps local state for the PIN, activation code and room number, and passes
 * all of it to MainKeyIssueGetMasterKeyContent inside a themed Scaffold. When the view model sets
 * returnToKeyList, the screen clears the flag and navigates to KeyListNav with popUpTo(0). A
 * non-empty error string from the view model opens an alert dialog. Closing that dialog calls
 * setShowErrorDialog on the view model.
 */
package com.prinonex.key.ui.logout.issue

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.window.DialogProperties
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavController

import com.prinonex.key.R
import com.prinonex.key.nav.elementsNavigations.KeyListNav
import com.prinonex.login.ui.utils.UniversalTopBar
import com.prinonex.key.ui.logout.viewmodel.LogoutViewModel
import com.prinonex.key.ui.theme.AlertDialogTheme
import com.prinonex.key.ui.theme.DkeysComposeTheme
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.shape
import androidx.compose.ui.res.stringResource

/**
 * @param navController     - Навигационный контроллер
 * @param viewModel        - ViewModel
 */

@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun GetMasterKey(
    navController: NavController,
    viewModel: LogoutViewModel
) {
    // Stays false until the LiveData emits, so the content first renders as if no PIN info has
    // arrived.
    val gotInfoByPinCode = viewModel.gotInfoByPinCode.observeAsState(initial = false)
    // Has no initial value, so it is null until the view model first posts key info.
    val infoKey = viewModel.infoKey.observeAsState()
    // An empty string means no error; any non-empty text makes the block at the end of the Surface
    // show the dialog.
    val errorDialog = viewModel.showErrorDialog.observeAsState(initial = "")
    // Passed to the content as its progress flag; NextButtonLabel greys the label while this is
    // true.
    val isNext = viewModel.showProgressIndicator.observeAsState(initial = false)

    val pinCode = remember { mutableStateOf(value = "") }
    // The 12 in TextRange(12 - 1) matches the exact length that blockButton requires below.
    val activationCode = remember {
        mutableStateOf(
            value = TextFieldValue(
                text = "",
                composition = TextRange(12 - 1)
            )
        )
    }
    val numberRoom = remember {
        mutableStateOf(value = TextFieldValue("", selection = TextRange(3)))
    }
    val blockButton = remember { mutableStateOf(value = false) }

    val returnToKeyList = viewModel.returnToKeyList.observeAsState(initial = false)

    // The button is enabled only for a full 12-character activation code and a filled room number
    blockButton.value = activationCode.value.text.length == 12
            && numberRoom.value.text.isNotEmpty()


    // The flag is cleared through the view model before navigating. Once the observed value turns
    // false, later recompositions skip this branch instead of navigating again.
    if (returnToKeyList.value!!) {
        viewModel.setReturnToKeyList(false)
        navController.navigate(
            KeyListNav()
        ) {
            popUpTo(0)
        }
    }

    DkeysComposeTheme {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = background
        ) {
            // MainKeyIssueGetMasterKeyContent(...) returns a composable lambda, which is called
            // right away with the Scaffold's padding values (it).
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = {
                    UniversalTopBar(
                        navController = navController,
                        title = stringResource(id = R.string.get_main_key)
                    )
                },
                bottomBar = {},
                content = {
                    MainKeyIssueGetMasterKeyContent(
                        viewModel,
                        navController,
                        isNext,
                        gotInfoByPinCode,
                        activationCode,
                        numberRoom,
                        blockButton,
                        pinCode,
                        infoKey
                    )(it)
                },
                containerColor = background
            )
            // Drawn after the Scaffold inside the same Surface. It stays in composition only while
            // the view model holds non-empty error text.
            if (errorDialog.value!!.isNotEmpty()) ShowErrorDialog(errorDialog.value!!, viewModel)
        }
    }
}

/**
 * @param errorText         - Текст ошибки
 */

@Composable
private fun ShowErrorDialog(errorText: String, viewModel: LogoutViewModel) {
    // Local flag that hides the dialog at once on OK or dismiss, without waiting for the cleared
    // error to remove ShowErrorDialog from composition.
    val openDialog = remember { mutableStateOf(true) }
    AlertDialogTheme {
        if (openDialog.value) {
            // Back press and an outside tap both go to onDismissRequest, which does the same as
            // OK. Passing cancel = null means no cancel button is drawn.
            AlertDialog(
                onDismissRequest = {
                    openDialog.value = false
                    viewModel.setShowErrorDialog()
                },
                confirmButton = {
                    ErrorDialogConfirmButton(openDialog, viewModel)
                },
                dismissButton = { CancelButton(cancel = null) },
                text = { ErrorDialogText(errorText) },
                shape = shape.medium,
                properties = DialogProperties(
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true
                )
            )
        }
    }
}

/**
 * OK closes the dialog and clears the error in the view model, so the next error opens it again.
 */
@Composable
private fun ErrorDialogConfirmButton(openDialog: MutableState<Boolean>, viewModel: LogoutViewModel) {
    TextButton(
        onClick = {
            openDialog.value = false
            viewModel.setShowErrorDialog()
        }
    ) {
        // The label is a literal "OK", not a string resource, unlike the cancel label.
        Text(text = "OK", color = black)
    }
}

/**
 * A cancel button only when there is something to run on cancel; with null it shows nothing.
 */
@Composable
private fun CancelButton(cancel: (() -> Unit)?) {
    if (cancel != null) {
        TextButton(onClick = cancel) {
            Text(text = stringResource(id = R.string.cancel_button), color = black)
        }
    }
}

@Composable
private fun ErrorDialogText(errorText: String) {
    Text(text = errorText, color = black)
}
