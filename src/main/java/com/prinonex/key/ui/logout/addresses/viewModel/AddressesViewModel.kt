/*
 * Backs an addresses screen by loading the user's addresses into LiveData, sending opportunity
 * requests and starting a critical check. getAddresses sets isRefreshing before its use-case call
 * and clears it on either outcome. A non-empty warning goes to isWarningMessage instead of the
 * list, so the previous list stays on screen. getOpportunity reports its outcome only through the
 * two callbacks passed in, never through LiveData. All work runs in viewModelScope, so it is
 * cancelled when the ViewModel is cleared.
 */
package com.prinonex.key.ui.logout.addresses.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.entity.mdeDto.DataAddressDto
import com.prinonex.core.data.remote.response.mdeResponse.GetAddressesResponse
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.domain.usecase.addresses.GetAddressesUseCase
import com.prinonex.core.domain.usecase.addresses.GetOpportunityUseCase
import com.prinonex.core.domain.usecase.key.CheckCriticalUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class AddressesViewModel @Inject constructor(
    private val userManager: UserManager,
    private val getAddressesUseCase: GetAddressesUseCase,
    private val getOpportunityUseCase: GetOpportunityUseCase,
    private val checkCriticalUseCase: CheckCriticalUseCase,
) : ViewModel() {

    // UI state

    val numberPhoneUser: String
        get() = userManager.phone.format

    /**
     * Starts as an empty list, so observers get a non-null value before the first load finishes.
     */
    private val _addressesList = MutableLiveData(listOf<DataAddressDto>())
    val addressesList: LiveData<List<DataAddressDto>> = _addressesList

    private val _isRefreshing = MutableLiveData(false)
    val isRefreshing: LiveData<Boolean> = _isRefreshing

    /**
     * An empty string means no warning. getAddresses writes here only when the response carries
     * non-empty warning text.
     */
    private val _isWarningMessage = MutableLiveData("")
    val isWarningMessage: LiveData<String> = _isWarningMessage

    fun setWarningMessage(value: String) {
        _isWarningMessage.value = value
    }


    fun checkCritical() {
        viewModelScope.launch {
            // Runs without returning anything to the caller, and nothing from this call is exposed
            // to the UI.
            checkCriticalUseCase.invoke()
        }
    }

    fun getAddresses(): Job = viewModelScope.launch {
        _isRefreshing.value = true
        when (val result = getAddressesUseCase()) {
            is Result.Success -> {
                val response = result.data as GetAddressesResponse
                val message = response.warning
                // Null and empty both count as no warning. For example, a warning of "" posts
                // dataAddresses, while "x" sets only the warning and leaves the list unchanged.
                if (message != "" && message != null) {
                    _isWarningMessage.value = message
                } else _addressesList.postValue(response.dataAddresses)
                _isRefreshing.value = false
            }
            is Result.Error -> {
                Timber.e("error get addresses ${result.exception.message}")
                _isRefreshing.value = false
            }
        }
    }

    fun getOpportunity(
        idSub: String,
        idAdd: String,
        personalAccount: String,
        typeOpportunity: String,
        communication: String = "",
        problem: String = "",
        descriptionText: String = "",
        showSuccessDialog: () -> Unit,
        showErrorDialog: (String) -> Unit,
    ): Job = viewModelScope.launch {
        when (val result = getOpportunityUseCase(
            idSub,
            idAdd,
            personalAccount,
            typeOpportunity,
            communication,
            problem,
            descriptionText
        )) {
            is Result.Success -> {
                val message = (result.data as StandardBodyResponseMDE).warning
                // The success callback runs only when the warning is exactly an empty string. Any
                // other text is passed to the error callback.
                if (message == "") {
                    showSuccessDialog.invoke()
                } else {
                    showErrorDialog.invoke(message!!)
                }
            }
            is Result.Error -> {
                val message = result.exception.message
                // An error without a message shows no dialog but is still logged below.
                if (!message.isNullOrEmpty()) {
                    showErrorDialog.invoke(message!!)
                }
                Timber.e("getOpportunity: ${result.exception.message}")
            }
        }
    }
}
