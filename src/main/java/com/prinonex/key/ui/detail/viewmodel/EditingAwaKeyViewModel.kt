/*
 * Holds the state behind a screen that loads a key by its code, shows its options as toggles, and
 * sends edit or delete requests for child or master keys. Loading calls and the edit and delete
 * calls each launch a coroutine in viewModelScope and write their outcome into StateFlows that the
 * screen observes. The save indicator becomes true only through setShowIndicatorOnSave, and every
 * edit or delete outcome sets it back to false. The two success flags stay true until the screen
 * clears them through their setters. A non-empty error string asks the screen to show a message
 * until resetShowErrorDialog clears it.
 */
package com.prinonex.key.ui.detail.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinonex.core.data.Result
import com.prinonex.core.device.holder.CountriesHolder
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.domain.entity.CountryPhoneSetting
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.entity.Option
import com.prinonex.core.domain.entity.ParentKey
import com.prinonex.core.domain.usecase.key.DelChildKeyAwaUseCase
import com.prinonex.core.domain.usecase.key.DelMasterKeyAwaUseCase
import com.prinonex.core.domain.usecase.key.DeleteKeyByCodeKeyUseCase
import com.prinonex.core.domain.usecase.key.GetKeyByCodeUseCase
import com.prinonex.core.domain.usecase.keyAwa.EditChildKeyAwaUseCase
import com.prinonex.core.domain.usecase.option.GetLocalOptionsUseCase
import com.prinonex.core.domain.usecase.parentKey.FindParentKeyByNumberPhoneUseCase
import com.prinonex.key.R
import com.prinonex.key.ui.detail.fragment.OptionsUIForEdit
import com.prinonex.key.ui.keyIssue.PhoneNumberFormatter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Hilt builds this ViewModel and injects all nine constructor dependencies.
 */
@HiltViewModel
class EditingAwaKeyViewModel @Inject constructor(
    private val countriesHolder: CountriesHolder,
    private val getLocalOptionsUseCase: GetLocalOptionsUseCase,
    private val getKeyByCodeUseCase: GetKeyByCodeUseCase,
    private val userManager: UserManager,
    private val findParentKeyByNumberPhoneUseCase: FindParentKeyByNumberPhoneUseCase,
    private val editChildKeyAwaUseCase: EditChildKeyAwaUseCase,
    private val delChildKeyAwaUseCase: DelChildKeyAwaUseCase,
    private val delMasterKeyAwaUseCase: DelMasterKeyAwaUseCase,
    private val deleteKeyByCodeKeyUseCase: DeleteKeyByCodeKeyUseCase
) : ViewModel() {
    /**
     * Stays an empty list until the coroutine started by getOptions finishes.
     */
    private val _allOptions = MutableStateFlow<List<Option>>(emptyList())
    val allOptions: StateFlow<List<Option>> = _allOptions

    /**
     * Stays null until getKeyByCode has finished loading the key.
     */
    private var _key = MutableStateFlow<Key?>(null)
    val key: StateFlow<Key?> = _key
    private val _showIndicatorOnSave = MutableStateFlow(false)
    val showIndicatorOnSave: StateFlow<Boolean> = _showIndicatorOnSave
    /**
     * An empty string means there is no error to show. Any other value is a message, including a
     * message returned by a successful request.
     */
    private val _showErrorDialog = MutableStateFlow("")
    val showErrorDialog: StateFlow<String> = _showErrorDialog
    /**
     * Set to true only after a successful child edit or child deletion. A StateFlow replays its
     * current value to new collectors, so the screen must reset it with setSuccessAndGoBack(false)
     * or the same success will be seen again.
     */
    private val _successAndGoBack = MutableStateFlow(false)
    val successAndGoBack: StateFlow<Boolean> = _successAndGoBack
    /**
     * Has the same replay rule as successAndGoBack, but it is set only by a successful master key
     * deletion.
     */
    private val _successDelMasterKeyAwa = MutableStateFlow(false)
    val successDelMasterKeyAwa: StateFlow<Boolean> = _successDelMasterKeyAwa

    fun getCountryList(): ArrayList<CountryPhoneSetting> = countriesHolder.countries

    /**
     * Returns the normalized form of the phone held by userManager.
     */
    fun getPhone(): String = userManager.phone.normalized

    fun setSuccessAndGoBack(value: Boolean) {
        _successAndGoBack.value = value
    }

    fun setSuccessDelMasterKeyAwa(value: Boolean) {
        _successDelMasterKeyAwa.value = value
    }

    fun setShowIndicatorOnSave(value: Boolean) {
        _showIndicatorOnSave.value = value
    }

    fun resetShowErrorDialog() {
        _showErrorDialog.value = ""
    }

    /**
     * When no code is given, the country code of the user manager's phone is used. For example,
     * getFormattedNumber(number) formats the number for the user's own country.
     */
    fun getFormattedNumber(phoneNumber: String, currentCountryCode: String = userManager.phone.countryCode): String {
        val phoneNumberFormatter = PhoneNumberFormatter(phoneNumber, currentCountryCode)
        return phoneNumberFormatter.formatNumber()
    }

    /**
     * The coroutine runs in viewModelScope, so it is cancelled if the ViewModel is cleared before
     * it finishes.
     */
    fun getOptions() {
        viewModelScope.launch {
            _allOptions.value = getLocalOptionsUseCase()
        }
    }

    fun getKeyByCode(codeKey: String) {
        viewModelScope.launch {
            _key.value = getKeyByCodeUseCase(codeKey)
        }
    }

    /**
     * Runs directly on the caller's thread and launches no coroutine.
     */
    fun findChildKeyByNumberPhone(childMobile: String): ParentKey? =
         findParentKeyByNumberPhoneUseCase(childMobile)

    /**
     * Returns the launched Job so the caller can wait for it or cancel it. The outcome reaches the
     * screen only through the StateFlows.
     */
    fun delChildKeyAwa(
        childMobile: String,
        codeKey: String,
        uid: String
    ): Job = viewModelScope.launch {
        when (
            val result = delChildKeyAwaUseCase(
                childMobile,
                codeKey,
                uid
            )
        ) {
            is Result.Success ->  {
                // A null message is not equal to "", so it passes this check and writes "". That
                // clears any error that is still pending.
                if (result.data.message != "") _showErrorDialog.value = result.data.message ?: ""
                _showIndicatorOnSave.value = false
                _successAndGoBack.value = true
            }

            is Result.Error -> {
                // A null exception message writes "" in the same way, so a failure with no message
                // shows no dialog. The success flag is left unchanged.
                if (result.exception.message != "") _showErrorDialog.value =
                    result.exception.message  ?: ""
                _showIndicatorOnSave.value = false
            }
        }
    }

    /**
     * Deletes the master key. On success it also removes the key from local storage before
     * reporting success.
     */
    fun delMasterKeyAwa(
        codeKey: String,
        uid: String
    ): Job = viewModelScope.launch {
        when (
            val result = delMasterKeyAwaUseCase(
                codeKey,
                uid
            )
        ) {
            is Result.Success ->  {
                if (result.data.message != "") _showErrorDialog.value = result.data.message ?: ""
                // Remove the deleted master key from local storage as well
                deleteKeyByCodeKeyUseCase(codeKey)
                // The local deletion call returns before these flags change. So when the screen
                // sees successDelMasterKeyAwa, the local removal has already been requested.
                _showIndicatorOnSave.value = false
                _successDelMasterKeyAwa.value = true
            }
            is Result.Error -> {
                if (result.exception.message != "") _showErrorDialog.value =
                    result.exception.message  ?: ""
                _showIndicatorOnSave.value = false
            }
        }
    }

    /**
     * All seven values are passed to the use case unchanged, including the optionsAdd and
     * optionsDel strings. The result is handled the same way as in delChildKeyAwa.
     */
    fun editChildKeyAwa(
        childMobile: String,
        fio: String,
        expirationDate: String,
        uid: String,
        optionsAdd: String,
        optionsDel: String,
        codeKey: String
    ): Job = viewModelScope.launch {
        when (
            val result = editChildKeyAwaUseCase(
                    childMobile,
                    fio,
                    expirationDate,
                    uid,
                    optionsAdd,
                    optionsDel,
                    codeKey
                )
        ) {
            is Result.Success ->  {
                if (result.data.message != "") _showErrorDialog.value = result.data.message ?: ""
                _showIndicatorOnSave.value = false
                _successAndGoBack.value = true
            }

            is Result.Error -> {
                if (result.exception.message != "") _showErrorDialog.value =
                    result.exception.message  ?: ""
                _showIndicatorOnSave.value = false
            }
        }
    }

    /**
     * Builds a fresh toggle row for each option. Each row has its own mutableStateOf, so rows from
     * different calls never share state. A row starts active only if childOptions contains its
     * type string, and a null list leaves every row inactive. For example, childOptions =
     * ["notifieCall"] with isMainKey = false gives three rows: autoOpenAWA off, notifieCall on and
     * parentalControlAWA off.
     */
    fun getOptionsUIList(childOptions: List<String>?, isMainKey: Boolean): List<OptionsUIForEdit> =
        if (!isMainKey) {
            listOf(
                OptionsUIForEdit(
                    icon = R.drawable.ic_baseline_plus_20,
                    title = R.string.adding_auto_opening,
                    type = "autoOpenAWA",
                    active = mutableStateOf(value = (childOptions?.contains("autoOpenAWA")) ?: false)

                ),
                OptionsUIForEdit(
                    icon = R.drawable.ic_notification_of_call,
                    title = R.string.notification_of_call,
                    type = "notifieCall",
                    active = mutableStateOf(
                        value = (childOptions?.contains("notifieCall")) ?: false
                    )

                ),
                OptionsUIForEdit(
                    icon = R.drawable.parental_control_20,
                    title = R.string.parental_control_issue,
                    type = "parentalControlAWA",
                    active = mutableStateOf(
                        value = (childOptions?.contains("parentalControlAWA")) ?: false
                    )
                )
            )
        } else {
            // For a main key the parental control row is left out, so only the auto-opening and
            // call-notification rows are returned.
            listOf(
                OptionsUIForEdit(
                    icon = R.drawable.ic_baseline_plus_20,
                    title = R.string.adding_auto_opening,
                    type = "autoOpenAWA",
                    active = mutableStateOf(value = (childOptions?.contains("autoOpenAWA")) ?: false)

                ),
                OptionsUIForEdit(
                    icon = R.drawable.ic_notification_of_call,
                    title = R.string.notification_of_call,
                    type = "notifieCall",
                    active = mutableStateOf(
                        value = (childOptions?.contains("notifieCall")) ?: false
                    )
                )
            )
        }
}
