/*
 * Holds the state for a screen that issues a child key: a key looked up by code, the locally
 * stored options, and flags for the save indicator, error dialog and success. Each piece of state
 * is a private MutableStateFlow exposed as a read-only StateFlow. Loading and saving run as
 * coroutines in viewModelScope, so their results arrive later through these flows rather than as
 * return values. The save indicator is turned on by the caller through setShowIndicatorOnSave, and
 * the add call turns it off on both success and error.
 */
package com.prinonex.key.ui.detail.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.FindMobileInDbResponse
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.device.holder.CountriesHolder
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.domain.entity.CountryPhoneSetting
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.entity.Option
import com.prinonex.core.domain.entity.ParentKey
import com.prinonex.core.domain.usecase.key.GetKeyByCodeUseCase
import com.prinonex.core.domain.usecase.keyAwa.AddChildKeyAwaUseCase
import com.prinonex.core.domain.usecase.option.GetLocalOptionsUseCase
import com.prinonex.core.domain.usecase.parentKey.FindMobileInDbUseCase
import com.prinonex.core.domain.usecase.parentKey.FindParentKeyByNumberPhoneUseCase
import com.prinonex.core.domain.usecase.parentKey.GetParentKeyByCodeUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class IssuingChildAwaKeyViewModel @Inject constructor(
    private val userManager: UserManager,
    private val countriesHolder: CountriesHolder,
    private val getKeyByCodeUseCase: GetKeyByCodeUseCase,
    private val findMobileInDbUseCase: FindMobileInDbUseCase,
    private val addChildKeyAwaUseCase: AddChildKeyAwaUseCase,
    private val getLocalOptionsUseCase: GetLocalOptionsUseCase,
    private val getParentKeyByCodeUseCase: GetParentKeyByCodeUseCase,
    private val findParentKeyByNumberPhoneUseCase: FindParentKeyByNumberPhoneUseCase
) : ViewModel() {

    /**
     * Stays null until getKeyByCode finishes, and becomes null again if the use case returns null.
     */
    private var _key = MutableStateFlow<Key?>(null)
    val key: StateFlow<Key?> = _key

    private val _allOptions = MutableStateFlow<List<Option>>(emptyList())
    val allOptions: StateFlow<List<Option>> = _allOptions

    private val _showIndicatorOnSave = MutableStateFlow(false)
    val showIndicatorOnSave: StateFlow<Boolean> = _showIndicatorOnSave
    fun setShowIndicatorOnSave(value: Boolean) {
        _showIndicatorOnSave.value = value
    }

    /**
     * An empty string means no dialog is shown; any other value is the message to display, and the
     * UI clears it with resetShowErrorDialog.
     */
    private val _showErrorDialog = MutableStateFlow("")
    val showErrorDialog: StateFlow<String> = _showErrorDialog
    fun resetShowErrorDialog() {
        _showErrorDialog.value = ""
    }

    /**
     * Only set to true, after a successful add; this class never resets it.
     */
    private val _successAddKeyAwa = MutableStateFlow(false)
    val successAddKeyAwa: StateFlow<Boolean> = _successAddKeyAwa

    /**
     * Returns only the country code part of the user's phone.
     */
    fun getPhone(): String = userManager.phone.countryCode
    fun getCountryList(): ArrayList<CountryPhoneSetting> = countriesHolder.countries
    fun getLocalCode(): String = userManager.languageApp

    /**
     * Runs synchronously on the caller's thread, unlike the loaders below, and returns null when
     * the use case finds nothing.
     */
    fun findChildKeyByNumberPhone(childMobile: String): ParentKey? {
        return findParentKeyByNumberPhoneUseCase.invoke(childMobile)
    }

    /**
     * The launched coroutine writes into key when it finishes, so observers must collect the flow
     * instead of reading it right after this call. The work is cancelled if the view model is
     * cleared first.
     */
    fun getKeyByCode(codeKey: String) {
        viewModelScope.launch {
            _key.value = getKeyByCodeUseCase.invoke(codeKey)
        }
    }

    fun getOptions() {
        viewModelScope.launch {
            _allOptions.value = getLocalOptionsUseCase.invoke()
        }
    }

    /**
     * Returns the launched Job. Both branches switch the save indicator off, so callers switch it
     * on before calling.
     */
    fun addChildKeyAwa(
        codeKey: String,
        childMobile: String,
        fio: String,
        expirationDate: String,
        options: String,
        uid: String,
    ) = viewModelScope.launch {
        when (val result = addChildKeyAwaUseCase.invoke(
            codeKey,
            childMobile,
            fio,
            expirationDate,
            options,
            uid
        )) {
            is Result.Success -> {
                // A warning on success still marks the add as successful while also showing the
                // message. A null warning is not equal to "", but the elvis turns it into "", so
                // no dialog appears.
                if (result.data.warning != "") {
                    _showErrorDialog.value = result.data.warning ?: ""
                }
                _showIndicatorOnSave.value = false
                _successAddKeyAwa.value = true
            }

            is Result.Error -> {
                // An exception without a message produces "", so the indicator stops but no dialog
                // is shown.
                _showErrorDialog.value = result.exception.message ?: ""
                _showIndicatorOnSave.value = false
            }
        }
    }

    fun findMobileInDb(
        childMobile: String,
        onSuccessFindMobile: () -> Unit,
        onErrorFindMobile: () -> Unit
    ) = viewModelScope.launch {
        when (val result = findMobileInDbUseCase.invoke(childMobile)) {
            is Result.Success -> {
                // A null warning also differs from "", so it takes the error path along with any
                // non-empty warning. Only an exactly empty warning calls onSuccessFindMobile.
                if (result.data.warning != "") onErrorFindMobile()
                else onSuccessFindMobile()
            }

            is Result.Error -> onErrorFindMobile()
        }
    }
}
