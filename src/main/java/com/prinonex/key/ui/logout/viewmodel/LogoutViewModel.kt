/*
 * Turns user actions into background requests and exposes their outcomes as LiveData and StateFlow
 * values for the screen to observe. Each public action launches a coroutine in viewModelScope,
 * calls one injected use case, and maps its Result into state. For the pin and device requests,
 * showProgressIndicator is raised before the call and lowered on both outcomes. Error messages go
 * into showErrorDialog, where an empty string means no dialog. Logout first clears user flags and
 * then runs a fixed cleanup sequence, which deleteAccount reuses; the scanner check runs locally
 * without any request.
 */
package com.prinonex.key.ui.logout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinonex.core.data.Result
import com.prinonex.core.data.local.source.LocalDataSource
import com.prinonex.core.data.remote.entity.mdeDto.InfoByPinCodeDto
import com.prinonex.core.data.remote.response.mdeResponse.GetInfoByPinCodeResponse
import com.prinonex.core.data.remote.response.mdeResponse.RegKeyByPinCode
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.domain.usecase.broadcast.DeleteBroadcastsUseCase
import com.prinonex.core.domain.usecase.device.RegDeviceAWAUseCase
import com.prinonex.core.domain.usecase.key.CheckCriticalUseCase
import com.prinonex.core.domain.usecase.key.DeleteKeysUseCase
import com.prinonex.core.domain.usecase.key.DeleteLogsUseCase
import com.prinonex.core.domain.usecase.key.GetInfoByPinCodeUseCase
import com.prinonex.core.domain.usecase.key.RegKeyByPinCodeUseCase
import com.prinonex.core.domain.usecase.key.SendLogsUseCase
import com.prinonex.core.domain.usecase.key.VerificationForReceiptUseCase
import com.prinonex.core.domain.usecase.language.SendLanguageUseCase
import com.prinonex.core.domain.usecase.login.DeleteAccountUseCase
import com.prinonex.core.domain.usecase.login.LogoutUseCase
import com.prinonex.core.domain.usecase.option.DeleteAllOptionsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.pow
import kotlin.math.truncate

@HiltViewModel
class LogoutViewModel @Inject constructor(
    private val userManager: UserManager,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val getInfoByPinCodeUseCase: GetInfoByPinCodeUseCase,
    private val regKeyByPinCodeUseCase: RegKeyByPinCodeUseCase,
    private val verificationForReceiptUseCase: VerificationForReceiptUseCase,
    private val sendLanguageUseCase: SendLanguageUseCase,
    private val regDeviceAWAUseCase: RegDeviceAWAUseCase,
    private val localDataSource: LocalDataSource,
    private val sendLogsUseCase: SendLogsUseCase,
    private val deleteLogsUseCase: DeleteLogsUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val deleteKeysUseCase: DeleteKeysUseCase,
    private val deleteOptionsUseCase: DeleteAllOptionsUseCase,
    private val checkCriticalUseCase: CheckCriticalUseCase,
    private val deleteBroadcastsUseCase: DeleteBroadcastsUseCase
) : ViewModel() {

    /**
     * Launches the critical check and discards its result, so no state here changes because of it.
     */
    fun checkCritical() {
        viewModelScope.launch {
            checkCriticalUseCase.invoke()
        }
    }

    /**
     * Read once when the ViewModel is created, so a later change to the user's phone format is not
     * reflected here.
     */
    val formatPhone = userManager.phone.format
    private val _isNeedDeleteAccount = MutableLiveData<Boolean>()
    val isNeedDeleteAccount: LiveData<Boolean> get() = _isNeedDeleteAccount

    private val _gotInfoByPinCode = MutableLiveData(false)
    var gotInfoByPinCode: LiveData<Boolean> = _gotInfoByPinCode

    private val _infoKey = MutableLiveData<InfoByPinCodeDto>()
    var infoKey: LiveData<InfoByPinCodeDto> = _infoKey

    /**
     * An empty string means no error; setShowErrorDialog puts it back to empty.
     */
    private val _showErrorDialog = MutableLiveData("")
    var showErrorDialog: LiveData<String> = _showErrorDialog

    private val _showProgressIndicator = MutableLiveData(false)
    var showProgressIndicator: LiveData<Boolean> = _showProgressIndicator

    /**
     * Sets the user flags before cleanup starts. Cleanup runs in a coroutine of its own, so the
     * Job returned here can finish without waiting for it.
     */
    fun onLogoutClick() = viewModelScope.launch {
        userManager.resubscribed = true
        userManager.userAuth = false
        logout()
    }

    private fun logout() {
        // The steps run in the written order. Logs are sent before they are deleted, and the
        // logout call comes before keys, options, broadcasts and stored notifications are cleared.
        viewModelScope.launch {
            sendLogsUseCase.invoke()
            deleteLogsUseCase.invoke()
            logoutUseCase.invoke()
            deleteKeysUseCase.invoke()
            deleteOptionsUseCase.invoke()
            deleteBroadcastsUseCase.invoke()
            localDataSource.deleteAllNotifications()
        }
    }

    /**
     * Once set to true it stays true until setNeedRestartApp(false) is called.
     */
    private val _needRestartApp = MutableStateFlow(false)
    val needRestartApp: StateFlow<Boolean> get() = _needRestartApp
    fun setNeedRestartApp(value: Boolean) {
        _needRestartApp.value = value
    }

    private val _returnToKeyList = MutableLiveData(false)
    val returnToKeyList: LiveData<Boolean> get() = _returnToKeyList
    fun setReturnToKeyList(value: Boolean) {
        _returnToKeyList.value = value
    }

    fun regDeviceAWA(uid: String) = viewModelScope.launch {
        // Raised before the request and lowered in both branches below.
        _showProgressIndicator.value = true
        val result = regDeviceAWAUseCase.invoke(uid)
        when (result) {
            is Result.Success -> {
                _showProgressIndicator.value = false
                // A null warning also passes this check but only sets an empty string, so no
                // dialog appears. A non-empty warning is shown, and the screen is still sent back
                // to the key list.
                if (result.warning != "") _showErrorDialog.value = result.warning ?: ""
                _returnToKeyList.value = true
            }
            is Result.Error -> {
                _showErrorDialog.value = result.exception.message ?: ""
                _showProgressIndicator.value = false
            }
        }
    }

    private val _showCircularProgressIndicator = MutableLiveData(false)
    val showCircularProgressIndicator: LiveData<Boolean> get() = _showCircularProgressIndicator

    fun setCircularProgressIndicator(value: Boolean) {
        _showCircularProgressIndicator.value = value
    }

    fun sendLanguageParams(newLang: String) = viewModelScope.launch {
        val result = sendLanguageUseCase.invoke(newLang)
        when (result) {
            is Result.Success -> {
                Timber.d("Success")
                // The language is stored only after the request succeeds, and then a restart is
                // signalled.
                userManager.languageApp = newLang
                setNeedRestartApp(true)
            }
            is Result.Error -> {
                // Only the error branch clears the circular indicator; on success it is left on
                // while the restart is requested.
                _showErrorDialog.value = result.exception.message ?: ""
                setCircularProgressIndicator(false)
            }
        }
    }

    fun setGotInfoByPinCode(value: Boolean) {
        _gotInfoByPinCode.value = value
    }

    fun setShowErrorDialog() {
        _showErrorDialog.value = ""
    }

    fun verificationForReceipt(numberRoom: String, link: String) = viewModelScope.launch {
        val result = verificationForReceiptUseCase.invoke(numberRoom, link)
        when (result) {
            is Result.Success -> {
                // The outcome is only logged, and neither branch changes any screen state.
                val response = (result.data as StandardBodyResponseMDE).data
                Timber.e(response?.result.toString())
            }
            is Result.Error -> {
                Timber.e(result.exception.message.toString())
            }
        }
    }

    // Checks the control value in field 6 of the scanned data against fields 3-5
    fun getResultScannerData(scannerData: String, onResult: (result: Boolean) -> Unit) {
        // Fields are separated by ';' and counted from 0, so the check needs at least seven
        // fields. A missing field becomes "" and fails the null check below.
        val list = scannerData.split(";")
        // Non-digit characters are removed before parsing, so "1.5" reads as 15 and "-3" as 3. A
        // field with no digits gives null.
        val value3 = list.getOrElse(3) { "" }.filter { it.isDigit() }.toDoubleOrNull()
        val value4 = list.getOrElse(4) { "" }.filter { it.isDigit() }.toDoubleOrNull()
        val value5 = list.getOrElse(5) { "" }.filter { it.isDigit() }.toDoubleOrNull()
        val value6 = list.getOrElse(6) { "" }.filter { it.isDigit() }.toDoubleOrNull()
        if (value3 == null || value4 == null || value5 == null || value6 == null) {
            onResult(false)
            return
        }

        var resultCheckComply = 0.0
        // If any of fields 3 to 5 is zero, the value stays 0.0, and the check passes only when
        // field 6 is 0.
        if (value5 != 0.0 && value3 != 0.0 && value4 != 0.0) {
            val b1 = (value4 / value5) * value3
            // Takes the cube root of field4 divided by field5, multiplied by field3.
            val formula = b1.pow(1.0 / 3)
            resultCheckComply = formula
            // Scales by tens until the value reaches at least 100000, which leaves six digits
            // before the point. For example, a cube root of 1.2345678 becomes 123456.78.
            while (resultCheckComply < 100000) {
                resultCheckComply *= 10
            }
        }
        // Truncation drops the fraction. Continuing the example, 123456.78 passes only if field 6
        // reads 123456.
        onResult(truncate(resultCheckComply) == value6)
    }

    fun regKeyByPinCode(pin: String) {
        // Raised on the calling thread, before the coroutine starts.
        _showProgressIndicator.value = true
        viewModelScope.launch {
            val result = regKeyByPinCodeUseCase.invoke(pin)
            when (result) {
                is Result.Success -> {
                    _showProgressIndicator.value = false
                    val data = (result.data as RegKeyByPinCode).result
                    // Overwrites the stored code key, using an empty string when the response has
                    // none.
                    setCodeKeyNewMainKey(data?.codeKey ?: "")
                    Timber.e(data?.result.toString())
                    _returnToKeyList.value = true
                }
                is Result.Error -> {
                    _showProgressIndicator.value = false
                    // The message can be null here, unlike the other branches, which fall back to
                    // "".
                    _showErrorDialog.value = result.exception.message
                    Timber.e(result.exception.message.toString())
                }
            }
        }
    }

    private fun setCodeKeyNewMainKey(value: String) {
        userManager.codeKeyNewMainKey = value
    }

    fun getInfoByPinCode(pin: String, roomNumber: String) {
        _showProgressIndicator.value = true
        viewModelScope.launch {
            val result = getInfoByPinCodeUseCase.invoke(pin, roomNumber)
            when (result) {
                is Result.Success -> {
                    _showProgressIndicator.value = false
                    // The flag is set before infoKey, so an observer reacting to the flag runs
                    // before the new info has been posted.
                    _gotInfoByPinCode.value = true
                    val data = (result.data as GetInfoByPinCodeResponse).info
                    _infoKey.value = data
                }
                is Result.Error -> {
                    _showProgressIndicator.value = false
                    _showErrorDialog.value = result.exception.message
                    Timber.e("INFO_ER: ${result.exception.message}")
                }
            }
        }
    }

    fun deleteAccount() = viewModelScope.launch {
        when (val response = deleteAccountUseCase.invoke()) {
            is Result.Success -> {
                val data = (response.data as StandardBodyResponseMDE).data
                // Only an "OK" result triggers logout and the deletion flag. Any other result or
                // an error leaves the state unchanged.
                if (data?.result == "OK") {
                    onLogoutClick()
                    _isNeedDeleteAccount.value = true
                }
            }
            else -> {}
        }
    }

    /**
     * This and the two other language getters return the same stored value.
     */
    fun getSelectedLanguage() = userManager.languageApp

    fun getLanguageApp() = userManager.languageApp

    //Получить язык для ссылки на правила бронирования
    fun getLinkLanguage(langCode: String): String {
        // Used when langCode matches no branch, so an unknown code gets the same link as "en".
        var link = "https://docs.example/art/000020"
        when (langCode) {
            "en" -> link = "https://docs.example/art/000020"
            "ru" -> link = "https://docs.example/art/000019"
            "kk" -> link = "https://docs.example/art/000025"    //Казахский
            "bg" -> link = "https://docs.example/art/000022"    //Болгарский
            "hy" -> link = "https://docs.example/art/000023"    //Армянский
            "ka" -> link = "https://docs.example/art/000024"    //Грузинский
            "mn" -> link = "https://docs.example/art/000021"    //Монгольский
            "ro" -> link = "https://docs.example/art/000026"    //Руминский
            "uz" -> link = "https://docs.example/art/000027"    //Узбекский
        }
        return link
    }

    fun getLanguageCode() = userManager.languageApp
}
