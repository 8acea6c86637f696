/*
 * Holds the state for a screen that adds and removes timed access to a key, either as a link with
 * a closing date or as a call entry that yields a numberSluice value. Each action launches a
 * coroutine in viewModelScope, calls one use case and turns its Result into LiveData the UI
 * observes: the returned values, a next-screen flag, an error text with a dialog flag, and a
 * button-enabled flag. The loaded key is kept apart in a StateFlow. The UI clears the one-shot
 * flags itself through the setter methods after reacting to them.
 */
package com.prinonex.key.ui.possibilities.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.AddOpenCallResponse
import com.prinonex.core.data.remote.response.mdeResponse.AddOpenLinkResponse
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.device.holder.CountriesHolder
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.usecase.key.AddOpenCallUseCase
import com.prinonex.core.domain.usecase.key.AddOpenLinkUseCase
import com.prinonex.core.domain.usecase.key.DelOpenCallUseCase
import com.prinonex.core.domain.usecase.key.DelOpenLinkUseCase
import com.prinonex.core.domain.usecase.key.GetKeyByCodeUseCase
import com.prinonex.key.ui.keyIssue.PhoneNumberFormatter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PossibilitiesViewModel @Inject constructor(
    private val addOpenLinkUseCase: AddOpenLinkUseCase,
    private val delOpenLinkUseCase: DelOpenLinkUseCase,
    private val addOpenCallUseCase: AddOpenCallUseCase,
    private val delOpenCallUseCase: DelOpenCallUseCase,
    private val getKeyByCodeUseCase: GetKeyByCodeUseCase,
    private val userManager: UserManager,
    val countriesHolder: CountriesHolder
) : ViewModel() {

    /**
     * Stays null until getKeyByCode finishes, so collectors must handle a missing key.
     */
    private val _key = MutableStateFlow<Key?>(null)
    val key: StateFlow<Key?> = _key

    /**
     * The getters below expose the MutableLiveData itself, so observers can also write these
     * values; only enableButton is exposed read-only.
     */
    private val _link = MutableLiveData<String?>(null)
    val link: MutableLiveData<String?>
        get() = _link

    private val _dateEnd = MutableLiveData<String?>(null)
    val dateEnd: MutableLiveData<String?>
        get() = _dateEnd

    private val _showNextScreen = MutableLiveData(false)
    val showNextScreen: MutableLiveData<Boolean>
        get() = _showNextScreen

    private val _delOpenLinkSuccessful = MutableLiveData(false)
    val delOpenLinkSuccessful: MutableLiveData<Boolean>
        get() = _delOpenLinkSuccessful

    private val _errorText = MutableLiveData<String?>(null)
    val errorText: MutableLiveData<String?>
        get() = _errorText

    private val _showErrorDialog = MutableLiveData(false)
    val showErrorDialog: MutableLiveData<Boolean>
        get() = _showErrorDialog

    private val _numberSluice = MutableLiveData<String?>(null)
    val numberSluice: MutableLiveData<String?>
        get() = _numberSluice

    private val _enableButton = MutableLiveData(true)
    val enableButton: LiveData<Boolean>
        get() = _enableButton

    /**
     * Each call starts a separate coroutine, so with overlapping calls the key from whichever
     * request finishes last is the one kept.
     */
    fun getKeyByCode(codeKey: String) {
        viewModelScope.launch {
            _key.value = getKeyByCodeUseCase.invoke(codeKey)
        }
    }

    fun setDelOpenLink(value: Boolean) {
        _delOpenLinkSuccessful.value = value
    }

    fun getSelfCountryCode(): String {
        return userManager.phone.countryCode
    }

    /**
     * The default country code is read from the user's phone on each call that omits it.
     */
    fun getFormattedNumber(
        phoneNumber: String,
        currentCountryCode: String = userManager.phone.countryCode
    ): String {
        val phoneNumberFormatter =
            PhoneNumberFormatter(
                phoneNumber,
                currentCountryCode
            )
        return phoneNumberFormatter.formatNumber()
    }

    fun getPhone(): String {
        return userManager.phone.normalized
    }

    fun addOpenLink(
        codeMp: String,
        hours: String
    ) = viewModelScope.launch {
        // The button stays disabled while the request is in flight and is switched back on for
        // every outcome below.
        _enableButton.value = false
        when (val response = addOpenLinkUseCase.invoke(codeMp, hours)) {
            is Result.Success -> {
                // The link and date are published only together. For example, a result with a link
                // but a null dateClose sets neither and does not advance, leaving only the
                // re-enabled button.
                if ((response.data as AddOpenLinkResponse).result?.let { it.link != null } == true &&
                    (response.data as AddOpenLinkResponse).result?.dateClose != null
                ) {
                    _link.value = (response.data as AddOpenLinkResponse).result?.link
                    _dateEnd.value = (response.data as AddOpenLinkResponse).result?.dateClose
                    _showNextScreen.value = true
                    _enableButton.value = true
                }
                // An empty warning means none; a success can carry both a link and a warning, in
                // which case the next-screen flag and the error dialog are both raised.
                if ((response.data as AddOpenLinkResponse).warning != "") {
                    _errorText.value = (response.data as AddOpenLinkResponse).warning
                    _showErrorDialog.value = true
                    _enableButton.value = true
                }
                // Runs after both checks, so the button comes back even when the response had
                // neither a usable result nor a warning.
                _enableButton.value = true
            }

            is Result.Error -> {
                // Throwable.message may be null, so the dialog can be raised with no text.
                _errorText.value = response.exception.message
                _showErrorDialog.value = true
                _enableButton.value = true
            }
        }
    }

    /**
     * Unlike the add actions, this does not touch enableButton. The warning and the success check
     * are independent, so a single response can show a dialog and also report success.
     */
    fun deleteLink(codeMp: String, link: String) = viewModelScope.launch {
        when (val response = delOpenLinkUseCase.invoke(codeMp, link)) {
            is Result.Success -> {
                if ((response.data as StandardBodyResponseMDE).warning != "") {
                    _errorText.value = (response.data as StandardBodyResponseMDE).warning
                    _showErrorDialog.value = true
                }
                // Deletion counts as done only when data is present and its result is exactly
                // "OK"; any other value leaves the flag unchanged without an error.
                if ((response.data as StandardBodyResponseMDE).data?.let { it.result == "OK" } == true) {
                    _delOpenLinkSuccessful.value = true
                }
            }

            is Result.Error -> {
                _errorText.value = response.exception.message
                _showErrorDialog.value = true
            }
        }
    }

    fun addOpenCall(
        codeMp: String,
        childMobile: String,
        nickname: String,
        dateClose: String
    ) = viewModelScope.launch {
        _enableButton.value = false
        when (val response = addOpenCallUseCase.invoke(codeMp, childMobile, nickname, dateClose)) {
            is Result.Success -> {
                // Without a numberSluice value, a success neither advances nor shows an error; the
                // button is simply re-enabled.
                if ((response.data as AddOpenCallResponse).result?.let { it.numberSluice != null } == true) {
                    _numberSluice.value = (response.data as AddOpenCallResponse).result?.numberSluice
                    _showNextScreen.value = true
                    _enableButton.value = true
                }
                _enableButton.value = true
            }

            is Result.Error -> {
                _errorText.value = response.exception.message
                _showErrorDialog.value = true
                _enableButton.value = true
            }
        }
    }

    fun deleteOpenCall(
        codeMp: String,
        childMobile: String,
        dateEnd: String
    ) = viewModelScope.launch {
        // Reports through the same _delOpenLinkSuccessful flag as deleteLink, so an observer
        // cannot tell which deletion succeeded and must reset it with setDelOpenLink.
        when (val response = delOpenCallUseCase.invoke(codeMp, childMobile, dateEnd)) {
            is Result.Success -> {
                if ((response.data as StandardBodyResponseMDE).warning != "") {
                    _errorText.value = (response.data as StandardBodyResponseMDE).warning
                    _showErrorDialog.value = true
                }
                if ((response.data as StandardBodyResponseMDE).data?.let { it.result == "OK" } == true) {
                    _delOpenLinkSuccessful.value = true
                }
            }

            is Result.Error -> {
                _errorText.value = response.exception.message
                _showErrorDialog.value = true
            }
        }
    }

    /**
     * Defaults to false so a bare call clears the flag after navigating, which keeps a re-attached
     * observer from acting on the old true value again.
     */
    fun setShowNextScreen(value: Boolean = false) {
        _showNextScreen.value = value
    }

    /**
     * The UI resets this after closing the dialog; errorText is left as it was.
     */
    fun setShowErrorDialog(value: Boolean) {
        _showErrorDialog.value = value
    }
}
