/*
 * Holds the phone-entry screen's state as three StateFlows the UI observes: a navigate flag, a
 * progress flag and error text. registerPhone records the request time in UserManager, then runs
 * the registration use case in viewModelScope. Success raises the navigate flag and failure
 * publishes the exception message; both clear the progress flag. registerPhone never sets progress
 * to true itself, so the caller must do that before calling it.
 */
package com.prinonex.login.ui.phone.viewmodel

import android.content.Context
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinonex.core.data.Result
import com.prinonex.core.device.holder.CountriesHolder
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.domain.entity.CountryPhoneSetting
import com.prinonex.core.domain.usecase.login.RegisterPhoneUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import javax.inject.Inject

class EnterPhoneViewModel @Inject constructor(
    private val regPhoneUseCase: RegisterPhoneUseCase,
    private val countriesHolder: CountriesHolder,
    private val userManager: UserManager
) : ViewModel(){

    private val _navigateToEnterPhone = MutableStateFlow(false)
    val navigateToEnterPhone: StateFlow<Boolean> = _navigateToEnterPhone

    private val _progressIndicator = MutableStateFlow(false)
    val progressIndicator: StateFlow<Boolean> = _progressIndicator

    /**
     * An empty string means no error; any other value is shown as the message.
     */
    private val _showErrorMessage = MutableStateFlow("")
    val showErrorMessage: StateFlow<String> = _showErrorMessage

    /**
     * StateFlow skips values equal to its current one, so clearing here lets the same error text
     * be emitted again later.
     */
    fun removeShowErrorMessage(){
        _showErrorMessage.value = ""
    }


    fun setNavigateToEnterPhone(mValue:Boolean){
        _navigateToEnterPhone.value = mValue
    }
    fun setProgressIndicator(mValue:Boolean){
        _progressIndicator.value = mValue
    }

    fun getCountryList(): ArrayList<CountryPhoneSetting> = countriesHolder.countries
    fun getTimeSendRequest(): Long = userManager.timeSendRequestRegPhone

    fun registerPhone(number : String): Job = viewModelScope.launch {
        // The time is saved before the use case runs, so failed attempts update it too;
        // getTimeSendRequest reads it back.
        userManager.timeSendRequestRegPhone = Clock.System.now().toEpochMilliseconds()
        when(val result = regPhoneUseCase.invoke(number)){
            is Result.Success -> {
                setNavigateToEnterPhone(true)
                setProgressIndicator(false)
            }
            is Result.Error -> {
                // A null message becomes "", the same as the no-error value, so nothing is shown.
                _showErrorMessage.value = result.exception.message.orEmpty()
                setProgressIndicator(false)
            }
        }
    }

    fun setVersionText(context: Context): String{
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // longVersionCode exists from API 28; older devices use the deprecated int versionCode,
        // e.g. name "1.2" and code 15 give "1.2(15)".
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            "${packageInfo.versionName}(${packageInfo.longVersionCode})"
        }else{
            @Suppress("DEPRECATION")
            "${packageInfo.versionName}(${packageInfo.versionCode})"
        }
    }
}
