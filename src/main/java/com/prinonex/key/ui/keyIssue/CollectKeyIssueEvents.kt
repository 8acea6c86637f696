/*
 * Turns each event from the key issue view model into either a Compose state change or a
 * navigation step. The screen reads the MutableState holders passed in here, so setting a success
 * flag, an error text or a dialog flag is enough for the UI to react. collect suspends for as long
 * as the flow keeps emitting.
 */
package com.prinonex.key.ui.keyIssue

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.prinonex.key.nav.elementsNavigations.KeyListNav

internal suspend fun collectKeyIssueEvents(
    viewModel: KeyIssueViewModel,
    backstackMainKeyIssue: Boolean,
    navController: NavController,
    successAddKey: MutableState<Boolean>,
    errMessageFromPhoneNumber: MutableState<String>,
    showDialog: MutableState<Boolean>,
    errorMessageOnDeleteMasterKey: MutableState<String>,
    needShowErrorOnDeleteMasterKey: MutableState<Boolean>
) {
    viewModel.event.collect {
        when (it) {
            is CheckDataEvents.SuccessAddKey -> {
                successAddKey.value = true
            }
            is CheckDataEvents.ErrorWithFindMobile -> {
                // The phone lookup message is stored and the dialog is flagged together, so the
                // dialog opens with that text.
                errMessageFromPhoneNumber.value = it.exceptionMessage
                showDialog.value = true
            }
            is CheckDataEvents.NeedShowWarning -> {

            }
            is CheckDataEvents.SendSuccessEditKey -> {
                // After an edit, the app goes to the key list only when it came from the main key
                // issue entry and no phone error dialog is open. It then pops the stack back to
                // the existing key list entry; in any other case it just leaves this screen.
                if (backstackMainKeyIssue &&
                    !showDialog.value
                )
                    navController.navigate(KeyListNav(false, false, false, true)) {
                        popUpTo<KeyListNav> {
                        }
                    }
                else
                    navController.popBackStack()
            }
            is CheckDataEvents.SuccessDeleteKey -> {
                navController.navigateUp()
            }
            is CheckDataEvents.NeedShowAlertOnDeleteMasterKey -> {
                errorMessageOnDeleteMasterKey.value = it.error
                needShowErrorOnDeleteMasterKey.value = true
            }
        }
    }
}
