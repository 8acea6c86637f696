/*
 * Holds the screen state for calling through an intercom and opening a door over Bluetooth. It
 * exposes that state as LiveData and StateFlow while keeping the mutable holders private. Loading
 * phones and addresses for a code and room fills the address list. Several addresses raise the
 * address-picker flag, while a single address fills phones and the Bluetooth key directly and
 * raises the number-picker flag when it has more than one phone. Calls and loads run in
 * viewModelScope and report failures through callbacks. Opening the door marks Bluetooth as
 * started before passing the default adapter to the controller.
 */
package com.prinonex.key.ui.digitalIntercom.viewmodel

import android.bluetooth.BluetoothAdapter
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.entity.mdeDto.AddressDto
import com.prinonex.core.data.remote.response.lServersResponse.LetsCallResponse
import com.prinonex.core.domain.entity.Bluetooth
import com.prinonex.core.domain.usecase.call.GetPhonesAndAddressesForDigitalIntercom
import com.prinonex.core.domain.usecase.call.LetsCallUseCase
import com.prinonex.core.util.toBluetooth
import com.prinonex.core.util.toBluetoothEntity
import com.prinonex.key.ui.bluetooth.BluetoothController
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DigitalIntercomViewModel @Inject constructor(
    private val letsCallUseCase: LetsCallUseCase,
    private val btController: BluetoothController,
    private val getPhonesAndAddressesForDigitalIntercom: GetPhonesAndAddressesForDigitalIntercom
) : ViewModel() {
    private val _phones  = MutableLiveData(emptyList<String>())
    val phones: LiveData<List<String>> = _phones

    private val _bluetoothKey  = MutableLiveData<Bluetooth?>(null)
    val bluetoothKey: LiveData<Bluetooth?> = _bluetoothKey

    private val _addressesList  = MutableLiveData<List<AddressDto>>()
    val addressesList: LiveData<List<AddressDto>> = _addressesList

    /**
     * Set by the loader when more than one address comes back, so the screen can ask the user to
     * pick one.
     */
    val showAddressList  = MutableStateFlow(false)
    val showNumberList  = MutableStateFlow(false)

    fun setShowNumberList(value: Boolean = false){
        showNumberList.value = value
    }

    fun setNewPhones(value: List<String>){
        _phones.value= value
    }

    fun setPhones(){
        _phones.value = emptyList<String>()
    }

    private val _blockButton = MutableLiveData(false)
    val blockButton: LiveData<Boolean> = _blockButton

    private val _startBluetooth = MutableLiveData(false)
    val startBluetooth: LiveData<Boolean> = _startBluetooth

    private val _stateError = MutableLiveData(false)
    val stateError: LiveData<Boolean> = _stateError

    fun setBlockButton(value: Boolean){
        _blockButton.value = value
    }

    fun setStateError(value: Boolean){
        _stateError.value = value
    }
    /**
     * Success passes the response on; error passes the exception message, or an empty string when
     * it has none, and sets stateError to true only after the callback returns.
     */
    fun letsCall(phones: List<String>, codeMp: String, numberRoom: String, onSuccess: (LetsCallResponse) ->Unit, onError: (String)->Unit) = viewModelScope.launch{
            when(val result = letsCallUseCase.invoke(phones, codeMp, numberRoom)){
                is Result.Success->{
                    Timber.e("Linphone registering started")
                    onSuccess(result.data)
                }
                is Result.Error->{
                    onError(result.exception.message ?: "")
                    _stateError.value = true
                }
            }

    }

    fun getPhonesAndAddressesForDigitalIntercomUseCase(codeMp: String, room: String, onError: (String) -> Unit) = viewModelScope.launch{
        val result = getPhonesAndAddressesForDigitalIntercom.invoke(codeMp, room)
        if (result is Result.Success){
            _addressesList.value =  result.data.dataAddresses.listOfAddresses
            // Example: two addresses only set showAddressList, leaving phones and bluetoothKey
            // unchanged. One address takes the else branch, and an empty list also goes there,
            // which leaves phones empty.
            if(_addressesList.value!!.size > 1) showAddressList.value = true else {
                // A single address: take its phones and Bluetooth key directly
                _phones.value = _addressesList.value?.firstOrNull()?.listOfPhones ?: emptyList()
                val bluetooth = _addressesList.value?.firstOrNull()?.ble?.toBluetoothEntity()?.toBluetooth()
                // postValue is applied later on the main thread, unlike the direct value
                // assignments around it, so bluetoothKey can update after phones.
                _bluetoothKey.postValue(bluetooth)
                if(_phones.value!!.size > 1) showNumberList.value = true
            }
        } else{
            // A result that is neither Success nor Error is ignored.
            if (result is Result.Error) onError(result.exception.message ?: "")
        }
    }

    fun setBluetoothOpen(value: Boolean){
        _startBluetooth.value = value
    }

    fun openDoorWithBle(ble: Bluetooth, context: Context) {
        // Set before the search so observers see Bluetooth as active while the controller looks
        // for the device matching ble.
        _startBluetooth.value = true
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        btController.searchDevice(bluetoothAdapter!!, ble, context)

    }
}
