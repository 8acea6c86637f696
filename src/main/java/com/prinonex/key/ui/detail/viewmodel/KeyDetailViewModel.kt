/*
 * Loads either a key or a broadcast by code and lets the UI edit its color, icon and name. The
 * loaders fill StateFlows, then derive the color and icon LiveData from the loaded item, and the
 * setters can override them afterwards. updateItemParams sends the edited item through one of
 * three update use cases and reports the outcome in keyDetailViewState. The two child key lists
 * come from switchMap chains on one shared flag, and they fill only after observeParentKeys or
 * observeParentKeysAwa attaches a forever-observer, which onCleared removes. Other calls fetch
 * params, possibilities, the storage period and a device check, or read and write user settings
 * through UserManager.
 */
package com.prinonex.key.ui.detail.viewmodel

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.prinonex.core.data.Resource
import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.entity.mdeDto.PossibilitiesDto
import com.prinonex.core.data.remote.response.lServersResponse.SendWiFiResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetParamsByKeyResponse
import com.prinonex.core.data.remote.response.mdeResponse.GetPossibilityResponse
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.domain.entity.Broadcast
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.entity.Option
import com.prinonex.core.domain.entity.ParentKey
import com.prinonex.core.domain.exception.CriticalException
import com.prinonex.core.domain.usecase.broadcast.GetBroadcastUseCase
import com.prinonex.core.domain.usecase.broadcast.GetDayCountVideoArchiveUseCase
import com.prinonex.core.domain.usecase.broadcast.UpdateBroadcastParamsUseCase
import com.prinonex.core.domain.usecase.key.DeleteKeysUseCase
import com.prinonex.core.domain.usecase.key.GetKeyByCodeUseCase
import com.prinonex.core.domain.usecase.key.GetPossibilityUseCase
import com.prinonex.core.domain.usecase.key.UpdateAwaKeyParamsUseCase
import com.prinonex.core.domain.usecase.key.UpdateKeyParamsUseCase
import com.prinonex.core.domain.usecase.keyAwa.ItWorkAwaDeviceUseCase
import com.prinonex.core.domain.usecase.login.LogoutUseCase
import com.prinonex.core.domain.usecase.option.GetLocalOptionsUseCase
import com.prinonex.core.domain.usecase.parentKey.GetParamsByKeyUseCase
import com.prinonex.core.domain.usecase.parentKey.GetParentKeysUseCase
import com.prinonex.key.R
import com.prinonex.key.ui.detail.KeyDetailViewState
import com.prinonex.key.ui.detail.fragment.elements.iconId
import com.prinonex.key.ui.keyIssue.PhoneNumberFormatter
import com.prinonex.key.util.extensions.toColor

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class KeyDetailViewModel @Inject constructor(
    private val updateKeyParamsUseCase: UpdateKeyParamsUseCase,
    private val updateBroadcastParamsUseCase: UpdateBroadcastParamsUseCase,
    private val getParentKeysUseCase: GetParentKeysUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val deleteKeysUseCase: DeleteKeysUseCase,
    private val getParamsByKeyUseCase: GetParamsByKeyUseCase,
    private val userManager: UserManager,
    private val getLocalOptionsUseCase: GetLocalOptionsUseCase,
    private val getRecordStoragePeriodUseCase: GetDayCountVideoArchiveUseCase,
    private val getPossibilityUseCase: GetPossibilityUseCase,
    private val getKeyByCodeUseCase: GetKeyByCodeUseCase,
    private val getBroadcastUseCase: GetBroadcastUseCase,
    private val updateAwaKeyParamsUseCase: UpdateAwaKeyParamsUseCase,
    private val itWorkAwaDeviceUseCase: ItWorkAwaDeviceUseCase
) : ViewModel() {

    /**
     * Stays null until getKeyByCode finishes. updateItemParams reads it first, so a loaded key
     * always wins over a broadcast.
     */
    private val _key = MutableStateFlow<Key?>(null)
    val key: StateFlow<Key?> = _key

    /**
     * Filled by getBroadcastByCode. It is read for updates only while _key is null.
     */
    private var _broadcast = MutableStateFlow<Broadcast?>(null)
    val broadcast: StateFlow<Broadcast?> = _broadcast

    private val _options = MutableLiveData<List<Option>>()
    val options: LiveData<List<Option>>
        get() = _options

    /**
     * Written only by childKeysObserver and resetChildKeys. It starts empty and is reset to empty,
     * so the UI never receives null.
     */
    private var _childKeys = MutableLiveData<List<ParentKey>>(emptyList())
    val childKey: LiveData<List<ParentKey>>
        get() = _childKeys

    private var _childKeysAwa = MutableLiveData<List<ParentKey>>(emptyList())
    val childKeyAwa: LiveData<List<ParentKey>>
        get() = _childKeysAwa

    /**
     * keyParent and mobileMasterKey start empty and change only when getParamsByKey succeeds. An
     * error leaves the earlier values in place.
     */
    private val _keyParent = MutableLiveData("")
    val keyParent: LiveData<String>
        get() = _keyParent

    private val _mobileMasterKey = MutableLiveData("")
    val mobileMasterKey: LiveData<String>
        get() = _mobileMasterKey

    private val _recordStoragePeriod = MutableLiveData("")
    val recordStoragePeriod: LiveData<String> get() = _recordStoragePeriod

    private val _possibilitiesList = MutableLiveData<PossibilitiesDto?>(null)
    val possibilitiesList: LiveData<PossibilitiesDto?> get() = _possibilitiesList

    private val _availablePossibilities = MutableLiveData<List<String>?>(null)
    val availablePossibilities: LiveData<List<String>?> get() = _availablePossibilities

    private val _keyDetailViewState = MutableLiveData<KeyDetailViewState>()
    val keyDetailViewState: LiveData<KeyDetailViewState> get() = _keyDetailViewState

    /**
     * Starts as true, so the first observer of either chain triggers a fetch at once, with
     * shouldFetch = true.
     */
    private val _refreshChildKeys = MutableLiveData(true)

    fun resetChildKeys() {
        _childKeys.value = emptyList()
        _childKeysAwa.value = emptyList()
    }

    /**
     * The codes are read when the flag emits, not when the key loads. If getKeyByCode has not
     * finished yet, the query runs with empty strings.
     */
    private val childKeys = _refreshChildKeys.switchMap {
        val codeKey = key.value?.code ?: ""
        val codeMP = key.value?.codeMp ?: ""

        getParentKeysUseCase.invoke(
            shouldFetch = it,
            keyCode = codeKey,
            codeMp = codeMP
        ).asLiveData()
    }

    /**
     * Driven by the same flag as childKeys, so one setChildKeysUpdate call re-queries both lists.
     * The flag is passed both as shouldFetch and as isAwaKey.
     */
    private val childKeysAwa = _refreshChildKeys.switchMap {
        val codeKey = key.value?.code ?: ""
        // This chain passes the key's uid where the other chain passes codeMp. A missing value
        // falls back to "".
        val uidKey = key.value?.uid ?: ""

        getParentKeysUseCase.invoke(
            shouldFetch = it,
            keyCode = codeKey,
            uid = uidKey,
            isAwaKey = it
        ).asLiveData()
    }

    /**
     * Both colors start at the same default until a loader or setColorKey/setColorBroadcast
     * replaces them.
     */
    private val _colorKey = MutableLiveData(Color(0xFF369E9F))
    var colorKey: LiveData<Color> = _colorKey

    private val _colorBroadcast = MutableLiveData(Color(0xFF369E9F))
    var colorBroadcast: LiveData<Color> = _colorBroadcast

    private val _iconKey = MutableLiveData(R.drawable.ic_baseline_d_24)
    var iconKey: LiveData<Int> = _iconKey

    private val _iconBroadcast = MutableLiveData(R.drawable.ic_baseline_d_24)
    var iconBroadcast: LiveData<Int> = _iconBroadcast

    fun getKeyByCode(codeKey: String) {
        viewModelScope.launch {
            // The key is stored first because the color and icon steps below read it back through
            // key.value.
            _key.value = getKeyByCodeUseCase(codeKey)
            // Spaces are removed before toColor. A null key or null color yields null, and that
            // null also overwrites the default color.
            _colorKey.value = key.value?.color?.replace(" ", "")?.let {
                key.value?.let { it1 ->
                    it1.color?.let { it2 ->
                        it.toColor()
                    }
                }
            }
            // A null icon also writes null, which replaces the default drawable.
            _iconKey.value = key.value?.icon?.let {
                it.iconId()
            }
        }
    }

    /**
     * Follows the same steps as getKeyByCode, but reads the broadcast and writes the broadcast
     * color and icon.
     */
    fun getBroadcastByCode(codeBroadcast: String) {
        viewModelScope.launch {
            _broadcast.value = getBroadcastUseCase(codeBroadcast)
            _colorBroadcast.value = broadcast.value?.color?.replace(" ", "")?.let {
                broadcast.value?.let { it1 ->
                    it1.color?.let { it2 ->
                        it.toColor()
                    }
                }
            }
            _iconBroadcast.value = broadcast.value?.icon?.let {
                it.iconId()
            }
        }
    }
    /**
     * Each call replaces the whole list with the result of the local options use case.
     */
    fun getOptions_2() {
        viewModelScope.launch {
            _options.value = getLocalOptionsUseCase()
        }
    }

    fun setColorKey(color: Color) {
        _colorKey.value = color
    }

    fun setColorBroadcast(color: Color) {
        _colorBroadcast.value = color
    }

    fun setIconKey(idIcon: Int) {
        _iconKey.value = idIcon
    }

    fun setIconBroadcast(idIcon: Int) {
        _iconBroadcast.value = idIcon
    }

    /**
     * A loaded key takes priority over a broadcast. With neither loaded, the null broadcast
     * throws, so one of the two loaders must have finished first. An empty name is not sent.
     */
    fun updateItemParams() = viewModelScope.launch {
        // The name is the key title, or the broadcast nickname when the key or its title is null.
        // A key without a title therefore still depends on the broadcast. A key titled "Gate" goes
        // to updateKeyParams, while a broadcast with nickname "" gets EmptyTitleError.
        if ((key.value?.title ?: broadcast.value!!.nickname).isEmpty())
            _keyDetailViewState.value = KeyDetailViewState.EmptyTitleError
        else if (key.value != null)
            updateKeyParams() else updateBroadcastParams()
    }

    fun getStateSwitch() = userManager.switchStateDetails
    fun setSwitchState(state: Boolean) {
        userManager.setStateSwitchDetails(state)
    }

    fun setStateSwitchLogout(state: Boolean) {
        userManager.setStateSwitchLogOut(state)
    }

    fun getMapOfOpenCards() = userManager.mapOfOpenCards
    /**
     * Works on a copy and assigns the whole map back. Both branches store the value, so new and
     * existing entries are overwritten the same way.
     */
    fun setMapOfOpenCards(key: String, value: Boolean) {
        val map = userManager.mapOfOpenCards.toMutableMap()
        if (map[key] == null) {
            map[key] = value
        } else {
            map[key] = value
        }
        userManager.mapOfOpenCards = map
    }

    private suspend fun updateKeyParams() {
        // The !! depends on updateItemParams having seen a non-null key before it calls this
        // method.
        val result = key.value!!.let {
            // Определяем, какой UseCase вызывать: для AWA-ключа или для обычного
            if (it.isAwaKey) {
                // Если ключ AWA, вызываем UseCase для AWA ключей
                updateAwaKeyParamsUseCase(it)
            } else {
                // Если ключ не AWA, вызываем обычный UseCase
                updateKeyParamsUseCase(it)
            }
        }

        // Обрабатываем результат
        when (result) {
            is Result.Success -> {
                // The state stays Success until onKeyUpdateWasMade sets it back to Idle.
                _keyDetailViewState.value = KeyDetailViewState.Success
            }
            is Result.Error -> {
                Timber.e(result.exception)
                _keyDetailViewState.value = KeyDetailViewState.Error(result.exception)

                // With a CriticalException whose message is "12", the error state is posted first,
                // then the user is logged out, then the stored keys are deleted.
                if (result.exception is CriticalException && result.exception.message == "12") {
                    logoutUseCase()
                    deleteKeysUseCase()
                }
            }
        }
    }

    /**
     * Each new value, even a repeat of the same one, re-runs both switchMap chains while they are
     * observed. The value is passed as shouldFetch, and the AWA chain also passes it as isAwaKey.
     */
    fun setChildKeysUpdate(enabled: Boolean) {
        _refreshChildKeys.value = enabled
    }

    private suspend fun updateBroadcastParams() {

        // Reached only when the key is null, so this needs getBroadcastByCode to have loaded a
        // broadcast.
        when (val result = updateBroadcastParamsUseCase(broadcast.value!!)) {
            is Result.Success -> {
                _keyDetailViewState.value = KeyDetailViewState.Success
            }

            is Result.Error -> {
                Timber.e(result.exception)
                _keyDetailViewState.value = KeyDetailViewState.Error(result.exception)

                if (result.exception is CriticalException && result.exception.message == "12") {
                    logoutUseCase()
                    deleteKeysUseCase()
                }
            }
        }
    }

    /**
     * On success both fields are taken from the same response, cast to GetParamsByKeyResponse. An
     * error is only logged.
     */
    fun getParamsByKey(codeKey: String) = viewModelScope.launch {
        when (val result = getParamsByKeyUseCase(codeKey)) {
            is Result.Success -> {
                _mobileMasterKey.value =
                    (result.data as GetParamsByKeyResponse).getParamsByKeyDto.masterKey
                _keyParent.value =
                    (result.data as GetParamsByKeyResponse).getParamsByKeyDto.keyParent
            }

            is Result.Error -> {
                Timber.e(result.exception.localizedMessage)
            }
        }
    }

    /**
     * Set to true only by an "OK" status in itWorkAwaDevice. The UI sets it back with
     * setItWorkAwaDeviceState.
     */
    private val _itWorkAwaDeviceState = MutableStateFlow(false)
    val itWorkAwaDeviceState: StateFlow<Boolean> = _itWorkAwaDeviceState

    private val _showErrorDialog = MutableStateFlow(false)
    val showErrorDialog: StateFlow<Boolean> = _showErrorDialog

    /**
     * True while itWorkAwaDevice runs. Both result branches clear it.
     */
    private val _showIndicator = MutableStateFlow(false)
    val showIndicator: StateFlow<Boolean> = _showIndicator

    fun setItWorkAwaDeviceState(value: Boolean) {
        _itWorkAwaDeviceState.value = value
    }

    fun setShowErrorDialog(value: Boolean) {
        _showErrorDialog.value = value
    }

    fun itWorkAwaDevice() = viewModelScope.launch {
        _showIndicator.value = true
        when (val response = itWorkAwaDeviceUseCase()) {
            is Result.Success -> {
                // The check uses contains, so "OK" or "STATUS_OK" both pass. Any other status
                // leaves the state unchanged and shows no error dialog.
                if ((response.data as SendWiFiResponse).status.contains("OK")) {
                    _itWorkAwaDeviceState.value = true
                }
                _showIndicator.value = false
            }
            is Result.Error -> {
                Timber.e("Error -> ${response.exception.message}")
                _showErrorDialog.value = true
                _showIndicator.value = false
            }
        }
    }

    // Null data becomes an empty list, and states other than Success and Error are ignored.
    private val childKeysObserver = Observer<Resource<List<ParentKey>>> { result ->
        when (result) {
            is Resource.Success<List<ParentKey>> -> {
                _childKeys.value = result.data ?: listOf()
            }
            is Resource.Error -> {
                Timber.e("Error observe childKeys${result.exception}")
            }
            else -> {}
        }
    }

    fun observeParentKeys() {
        // observeForever needs no lifecycle owner. The observer is one instance, so a second call
        // adds nothing, and onCleared removes it.
        childKeys.observeForever(childKeysObserver)
    }

    /**
     * Handles results the same way as childKeysObserver, but writes the AWA list.
     */
    private val childKeysAwaObserver = Observer<Resource<List<ParentKey>>> { result ->
        when (result) {
            is Resource.Success<List<ParentKey>> -> {
                _childKeysAwa.value = result.data ?: listOf()
            }
            is Resource.Error -> {
                Timber.e("Error observe childKeys${result.exception}")
            }
            else -> {}
        }
    }

    /**
     * Same rule as observeParentKeys: childKeyAwa stays empty until this has been called.
     */
    fun observeParentKeysAwa() {
        childKeysAwa.observeForever(childKeysAwaObserver)
    }

    /**
     * Detaches both forever-observers so the chains stop delivering after the view model is
     * cleared. Removing an observer that was never added has no effect.
     */
    override fun onCleared() {
        childKeys.removeObserver(childKeysObserver)
        childKeysAwa.removeObserver(childKeysAwaObserver)
    }

    /**
     * Only a success updates possibilitiesList. An error leaves the previous value and is not
     * logged.
     */
    fun getPossibility(codeMp: String) = viewModelScope.launch {
        when (val result = getPossibilityUseCase(codeMp)) {
            is Result.Success -> {
                _possibilitiesList.value =
                    (result.data as GetPossibilityResponse).availablePossibilities
            }


            is Result.Error -> {
            }
        }
    }
    /**
     * The use case's string result is stored as it is, replacing the previous period.
     */
    fun getStoragePeriod(codeMp: String) = viewModelScope.launch {
        _recordStoragePeriod.value = getRecordStoragePeriodUseCase(codeMp)
    }

    /**
     * Sets the state to Idle, which replaces the last Success or Error that was posted.
     */
    fun onKeyUpdateWasMade() {
        _keyDetailViewState.value = KeyDetailViewState.Idle
    }

    fun getSelfPhoneNumber() = userManager.phone.normalized

    /**
     * The default country code is read from the user's phone on each call. All formatting is done
     * by PhoneNumberFormatter.
     */
    fun getFormattedNumber(
        phoneNumber: String,
        currentCountryCode: String = userManager.phone.countryCode
    ) =
        PhoneNumberFormatter(phoneNumber, currentCountryCode).formatNumber()

}
