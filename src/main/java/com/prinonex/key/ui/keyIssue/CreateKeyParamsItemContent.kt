/*
 * Renders the owner-only key controls inside a lazy list item, and shows nothing unless a parent
 * key exists and its phone number matches the view model's phone. The backstackMainKeyIssue flag
 * chooses the button: a delete button, or a save button that sends an edit for the child key.
 * Deletion moves through local state in order: the button opens a confirm alert, and confirming
 * raises a blocking layer that is handed the delete call. The view model's success flag then
 * returns the user to the key list. Error state owned by the caller shows a dialog that resets the
 * local flags.
 */
package com.prinonex.key.ui.keyIssue

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.navigation.NavController

import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.entity.ParentKey
import com.prinonex.key.nav.elementsNavigations.KeyListNav
import com.prinonex.key.ui.keyIssue.dialog.MakeErrorDialog

import timber.log.Timber

class CreateKeyParamsItemContent(
    private val viewModel: KeyIssueViewModel,
    private val parentKey: ParentKey?,
    private val backstackMainKeyIssue: Boolean,
    private val navController: NavController,
    private val key: Key,
    private val maxCountForwards: Int,
    private val availableOption: State<List<String>>,
    private val optionsToDelete: State<List<String>>,
    private val nameInput: MutableState<String>,
    private val selectedDate: MutableState<String>,
    private val needShowErrorOnDeleteMasterKey: MutableState<Boolean>,
    private val errorMessageOnDeleteMasterKey: MutableState<String>
) {

    @Composable
    fun LazyItemScope.Content() {
        // These flags are remembered per composition, so they survive recomposition but are
        // created anew each time this item enters the list.
        val needShowAlert = remember { mutableStateOf(false) }
        val deleteSuccess = viewModel.deleteMasterKeySuccess.observeAsState(false)
        val blockLayer = remember { mutableStateOf(false) }

        if (parentKey != null && parentKey.phoneNumber == viewModel.getPhone()) {
            if (!backstackMainKeyIssue) {
                DelMainKeyButton(
                    onClick = {
                        needShowAlert.value = true
                    }
                )
            } else {
                // Parent options are split on commas and wrapped in double quotes to match the
                // format of availableOption entries, so "a,b" becomes "a" and "b" in quotes. The
                // pieces are not trimmed.
                SaveMainKeyButton(
                    onClick = {
                        val options =
                            parentKey.options!!.split(",").map { "\"" + it + "\"" }

                        val needOptions = availableOption.value.filter {
                            Timber.e(it.trim())
                            !options.contains(it)
                        }

                        viewModel.editChildKey(
                            optionsAdd = needOptions,
                            optionsDelete = optionsToDelete.value,
                            codeKey = key.code,
                            fio = nameInput.value,
                            expirationDate = selectedDate.value,
                            childMobile = parentKey.phoneNumber,
                            maxCountForwards = maxCountForwards.toString(),
                            flag = true,
                        )
                    }
                )
            }

            if (needShowAlert.value) {
                // Confirming does not delete directly. It hides the alert and raises the blocking
                // layer, which carries the delete request.
                DelMainKeyAlert(
                    cancelAction = {
                        blockLayer.value = false
                        needShowAlert.value = false
                    },
                    sureAction = {
                        blockLayer.value = true
                        needShowAlert.value = false
                    }
                )
            }

            // The flag is reset before navigating, since a flag left true would navigate again on
            // every recomposition. popUpTo(0) with inclusive clears the whole back stack.
            if (deleteSuccess.value) {
                blockLayer.value = false
                viewModel.setDeleteMasterKeySuccess(false)
                navController.navigate(
                    KeyListNav()
                ) {
                    popUpTo(0) { inclusive = true }
                }
            }

            if (blockLayer.value) {
                // The layer is given the delete call for this key's code.
                BlockingProgressLayer {

                    viewModel.delMasterKey(key.code)
                }
            }

            // Dismissing clears the caller's error flag and both local flags, so the layer and
            // alert close and the delete button can be used again.
            if (needShowErrorOnDeleteMasterKey.value) {
                MakeErrorDialog(
                    onDismissRequest = {
                        needShowErrorOnDeleteMasterKey.value = false
                        blockLayer.value = false
                        needShowAlert.value = false
                    },
                    errorMessage = errorMessageOnDeleteMasterKey.value
                )
            }
        }
    }
}
