/*
 * Turns the key issue screen's user actions into view-model calls, state changes and navigation:
 * saving edits to a child key, deleting it, confirming a new key's phone number and closing the
 * result dialog. Each function reads and writes Compose state objects owned by the caller and
 * passes work on to KeyIssueViewModel and the NavController. Option names are handled as strings
 * wrapped in literal double quotes, and that form is what gets compared against a parent key's
 * comma-separated options.
 */
package com.prinonex.key.ui.keyIssue

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavController
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.entity.Option
import com.prinonex.core.domain.entity.ParentKey
import com.prinonex.key.nav.elementsNavigations.KeyListNav
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds references to the screen's state holders, Ref counters, launcher and scope. Because these
 * are shared objects, any write made through them reaches the caller and recomposes whatever reads
 * them.
 */
internal class CreateKeyParamsAction(
    private val viewModel: KeyIssueViewModel,
    private val key: Key,
    private val parentKey: ParentKey?,
    private val maxCountForwards: Int,
    private val selfCurrentCountryCode: Ref.ObjectRef<String>,
    private val navController: NavController,
    private val fullForwards: Ref.BooleanRef,
    private val options: List<Option>,
    private val context: Context,
    private val focusManager: FocusManager,
    private val oldAvailableOption: List<String>,
    private val availableOption: State<List<String>>,
    private val factCountForwards: Ref.IntRef,
    private val optionsToDelete: State<List<String>>,
    private val phoneParent: Ref.ObjectRef<String?>,
    private val numberSelected: MutableState<Boolean>,
    private val currentCountryCode: MutableState<String?>,
    private val numberInput: MutableState<String>,
    private val showErrorDialog: MutableState<Boolean>,
    private val enabledTextField: MutableState<Boolean>,
    private val isPhoneValidate: MutableState<Boolean>,
    private val findKey: MutableState<ParentKey?>,
    private val needRedirect: MutableState<Boolean>,
    private val launcher: ManagedActivityResultLauncher<Void?, Uri?>,
    private val nameInput: MutableState<String>,
    private val datePickerEnabled: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val height: Float,
    private val selectedDate: MutableState<String>,
    private val acceptDeleteDialog: MutableState<Boolean>,
    private val successNumberPhone: MutableState<Boolean>,
    private val backstackMainKeyIssue: Boolean,
    private val showIndicatorOnSave: State<Boolean>,
    private val errMessageFromPhoneNumber: MutableState<String?>,
    private val showDialog: MutableState<Boolean>,
    private val errorMessageOnDeleteMasterKey: MutableState<String?>,
    private val needShowErrorOnDeleteMasterKey: MutableState<Boolean>,
    private val needShowRedirectionDialog: State<Boolean?>,
    private val redirectedPhone: State<String?>
) {

    private fun readBooleanState(state: MutableState<Boolean>): Boolean {
        return state.value
    }

    // Assigning a MutableState value makes Compose recompose every reader of that state.
    fun writeBooleanState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    // Ensures the quoted "videoCallNew" and "key" options are enabled. With a parent key,
    // videoCallNew goes to setOptions on every call, while key is added only when absent. Without
    // a parent key, each option is added only when absent, and a newly added videoCallNew is also
    // removed from the deletion list. Redirection is turned off at the end in both cases.
    private fun setOptionsForKey(
        parentKey: ParentKey?,
        viewModel: KeyIssueViewModel,
        availableOption: State<List<String>>
    ) {
        parentKey?.let {
            viewModel.setOptions("\"videoCallNew\"")
            if (!availableOption.value.contains("\"key\"")) {
                viewModel.setOptions("\"key\"")
            }
        } ?: run {
            if (!availableOption.value.contains("\"videoCallNew\"")) {
                viewModel.setOptions("\"videoCallNew\"")
                viewModel.removeOptionsForDeleting("\"videoCallNew\"")
            }
            if (!availableOption.value.contains("\"key\"")) {
                viewModel.setOptions("\"key\"")
            }
        }
        viewModel.setNeedRedirection(false)
    }

}

/**
 * Runs the save action. A non-null parentKey means an existing child key is edited or deleted. A
 * null parentKey means a new key, and the only effect is a success flag when the number is
 * validated and at least one option is chosen.
 */
internal fun onKeyEditResult(
    parentKey: ParentKey?,
    isCountryOnline: Boolean,
    isCountryCodes: Boolean,
    viewModel: KeyIssueViewModel,
    key: Key,
    maxCountForwards: Int,
    navController: NavController,
    nameInput: MutableState<String>,
    selectedDate: MutableState<String>,
    optionsToDelete: State<List<String>>,
    availableOption: State<List<String>>,
    acceptDeleteDialog: MutableState<Boolean>,
    isPhoneValidate: MutableState<Boolean>,
    successNumberPhone: MutableState<Boolean>,
    coroutineScope: CoroutineScope
) {
    parentKey?.let {
        // With a parent key and options left, nothing happens when the country is online, codes
        // are valid, and the name and date are unchanged.
        if (availableOption.value.isEmpty() || !isCountryOnline || !isCountryCodes || (it.name != nameInput.value || it.expirationDate != selectedDate.value)) {
            // No options left means deletion: a key with an expiry is confirmed in a dialog, one
            // with no expiry is deleted at once and the screen goes back once that is done.
            if (availableOption.value.isEmpty()) {
                if (it.expirationDate != "0000-00-00 00:00:00") acceptDeleteDialog.value = true
                else coroutineScope.launch {
                    // join() suspends until the deletion job finishes, so the screen is popped
                    // only after the request completes rather than racing it.
                    viewModel.delChildKey(it.phoneNumber, key.code, "", maxCountForwards.toString()).join()
                    navController.popBackStack()
                }
            } else if ((availableOption.value.isNotEmpty() && (!isCountryOnline || !isCountryCodes)) || (it.name != nameInput.value || it.expirationDate != selectedDate.value)) {
                //список для создания ключа
                val availableList = availableOption.value.filter { option ->
                    val trimStr = option.trim()
                    Timber.e(trimStr)
                    // The parent's options are stored unquoted, for example "key,door", so each
                    // one is wrapped in quotes before matching. With available options "key" and
                    // "cam" (quoted), only "cam" is kept as an addition. split does not trim, so a
                    // space after a comma prevents a match. options must be non-null here, or !!
                    // throws.
                    !it.options!!.split(",").map { str -> "\"$str\"" }.contains(option)
                }.ifEmpty { emptyList() }
                //список для удаления ключа
                val deletList =
                    optionsToDelete.value.ifEmpty { emptyList() }

                // The additions contain only options the parent lacks. The deletions are sent
                // exactly as the screen collected them, and the forwarding limit is passed as a
                // string.
                viewModel.editChildKey(
                    optionsAdd = availableList,
                    optionsDelete = deletList,
                    codeKey = key.code,
                    fio = nameInput.value,
                    expirationDate = selectedDate.value,
                    childMobile = it.phoneNumber,
                    maxCountForwards = maxCountForwards.toString()
                )
            } else {
                navController.previousBackStackEntry?.savedStateHandle?.let {
                    it["enableUpdate"] = true
                }
                navController.popBackStack()
            }
        }
    } ?: run {
        // Both a validated number and a non-empty option list are required. Otherwise the save
        // leaves every state unchanged.
        if (isPhoneValidate.value && (availableOption.value.isNotEmpty())) {
            successNumberPhone.value = true
        }
    }
}

/**
 * Closes the result dialog and, when asked, returns to the key list.
 */
internal fun onDialogDismissed(
    viewModel: KeyIssueViewModel,
    shouldNavigate: Boolean,
    navController: NavController,
    showDialog: MutableState<Boolean>
) {
    // The dialog is hidden and the save indicator is cleared before any navigation, whether or not
    // the screen is left.
    showDialog.value = false
    viewModel.setShowIndicatorOnSave(false)
    if (shouldNavigate) {
        // popUpTo removes every back stack entry above the existing KeyListNav entry, keeping that
        // entry, before the new one is pushed. This drops the screens that were opened on top of
        // the list.
        navController.navigate(KeyListNav(false, false, false, true)) {
            popUpTo(KeyListNav::class)
        }
    }
}
