/*
 * Backs a key-issuing screen by calling injected use cases inside viewModelScope and turning each
 * Result into UI state, covering issuing, editing and deleting child keys, removing video
 * translation and deleting the master key. Long-running calls return their Job and report back in
 * three ways: StateFlow and LiveData fields hold lasting state, a Channel of CheckDataEvents
 * carries one-shot outcomes, and findMobileInDb alone uses caller-supplied callbacks. Option
 * selection lives in two duplicate-free string lists, one of available options and one of options
 * marked for deletion. The calls themselves only ever set successDel and deleteMasterKeySuccess to
 * true; deleteMasterKeySuccess is reset through its setter, and successDel is never reset here.
 */
package com.prinonex.key.ui.keyIssue

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.AddChildKeyResponse
import com.prinonex.core.data.remote.response.mdeResponse.EditChildKeyResponse
import com.prinonex.core.data.remote.response.mdeResponse.FindMobileInDbResponse
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.device.holder.CountriesHolder
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.entity.Option
import com.prinonex.core.domain.entity.ParentKey
import com.prinonex.core.domain.usecase.broadcast.DelVideoTranslateUseCase
import com.prinonex.core.domain.usecase.broadcast.DeleteBroadcastByCodeKeyUseCase
import com.prinonex.core.domain.usecase.key.DelChildKeyAwaUseCase
import com.prinonex.core.domain.usecase.key.DelMasterKeyUseCase
import com.prinonex.core.domain.usecase.key.DeleteKeyByCodeKeyUseCase
import com.prinonex.core.domain.usecase.key.GetKeyByCodeUseCase
import com.prinonex.core.domain.usecase.option.GetLocalOptionsUseCase
import com.prinonex.core.domain.usecase.parentKey.AddChildKeysUseCase
import com.prinonex.core.domain.usecase.parentKey.DelChildKeyUseCase
import com.prinonex.core.domain.usecase.parentKey.EditChildKeyUseCase
import com.prinonex.core.domain.usecase.parentKey.FindMobileInDbUseCase
import com.prinonex.core.domain.usecase.parentKey.FindParentKeyByNumberPhoneUseCase
import com.prinonex.core.domain.usecase.parentKey.GetLocalParentKeysUseCase
import com.prinonex.core.domain.usecase.parentKey.GetParentKeysByCode
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt builds this with every use case injected. countriesHolder, delMasterKeyUseCase and
 * delChildKeyAwaUseCase are public constructor properties, so callers can reach them directly.
 */
@HiltViewModel
class KeyIssueViewModel @Inject constructor(
    private val findMobileInDbUseCase: FindMobileInDbUseCase,
    private val addChildKeysUseCase: AddChildKeysUseCase,
    private val userManager: UserManager,
    private val editChildKeysUseCase: EditChildKeyUseCase,
    private val getParentKeysByCode: GetParentKeysByCode,
    private val delChildKeyUseCase: DelChildKeyUseCase,
    private val findParentKeyByNumberPhoneUseCase: FindParentKeyByNumberPhoneUseCase,
    private val getParentKeysFromDataBaseUseCase: GetLocalParentKeysUseCase,
    private val delVideoTranslateUseCase: DelVideoTranslateUseCase,
    private val deleteBroadcastByCodeKeyUseCase: DeleteBroadcastByCodeKeyUseCase,
    private val deleteKeyByCodeKeyUseCase: DeleteKeyByCodeKeyUseCase,
    private val getLocalOptionsUseCase: GetLocalOptionsUseCase,
    private val getKeyByCodeUseCase: GetKeyByCodeUseCase,
    val countriesHolder: CountriesHolder,
    val delMasterKeyUseCase: DelMasterKeyUseCase,
    val delChildKeyAwaUseCase: DelChildKeyAwaUseCase
) : ViewModel() {

    /**
     * LiveData keeps its last value and redelivers it to each new observer, so a true left by
     * delMasterKey stays visible until it is set back through here.
     */
    fun setDeleteMasterKeySuccess(value: Boolean) {
        _deleteMasterKeySuccess.value = value
    }

    /**
     * Also used to clear a message that delVideoTranslate stored, because LiveData would otherwise
     * redeliver it to each new observer.
     */
    fun setErrorDelVideoTranslate(value: String) {
        _errorDelVideoTranslate.value = value
    }

    /**
     * A Channel built with no capacity is a rendezvous, so each send suspends until a collector
     * takes the event. Because receiveAsFlow is used, each event reaches only one collector, and
     * only once.
     */
    private val eventChannel = Channel<CheckDataEvents>()
    val event: Flow<CheckDataEvents> = eventChannel.receiveAsFlow()
    /**
     * Option names in the order they were added. setOptions keeps out duplicates, so removeOption
     * finds at most one copy.
     */
    private val _availableOptions = MutableStateFlow<List<String>>(emptyList())
    val availableOptions: StateFlow<List<String>> get() = _availableOptions
    /**
     * Options marked for deletion, kept duplicate-free by setOptionForDelete.
     */
    private val _optionsForDeleting = MutableStateFlow<List<String>>(emptyList())
    val optionsForDeleting: StateFlow<List<String>> get() = _optionsForDeleting
    /**
     * Null until setRedirectionNumber runs, either directly or from getNumberForVideoCall, which
     * passes a formatted number.
     */
    private val _redirectionNumber = MutableStateFlow<String?>(null)
    val redirectionNumber: StateFlow<String?> get() = _redirectionNumber

    private val _needRedirection = MutableStateFlow<Boolean>(false)
    val needRedirection: StateFlow<Boolean> get() = _needRedirection
    /**
     * delVideoTranslate clears this on both outcomes. editChildKey only sets it to true, so
     * clearing after an edit goes through setShowIndicatorOnSave.
     */
    private val _showIndicatorOnSave = MutableLiveData(false)
    val showIndicatorOnSave: LiveData<Boolean> get() = _showIndicatorOnSave
    /**
     * Starts as the empty string, not null. After a failed delVideoTranslate it holds the
     * exception message, which may itself be null.
     */
    private val _errorDelVideoTranslate = MutableLiveData<String?>("")
    val errorDelVideoTranslate: LiveData<String?> get() = _errorDelVideoTranslate
    private val _deleteMasterKeySuccess = MutableLiveData(false)
    val deleteMasterKeySuccess: LiveData<Boolean> get() = _deleteMasterKeySuccess
    /**
     * Set to true at the end of editChildKey, delChildKey, delChildKeyAwa and delVideoTranslate on
     * success and on error alike. It therefore marks that a call finished, not that it succeeded.
     */
    private val _successDel = MutableLiveData(false)
    val successDel: LiveData<Boolean> get() = _successDel
    /**
     * Null until the first getKeyByCode coroutine finishes.
     */
    private var _key = MutableStateFlow<Key?>(null)
    val key: StateFlow<Key?> get() = _key
    private val _options = MutableStateFlow<List<Option>>(emptyList())
    val options: StateFlow<List<Option>> get() = _options


    /**
     * Returns a snapshot of the current list. Later changes are seen only through
     * availableOptions.
     */
    fun getAvailableOptions(): List<String> {
        return _availableOptions.value
    }

    fun getLocalCode(): String {
        return userManager.languageApp
    }

    /**
     * Returns at once, and the loaded key arrives later through key. If two calls overlap,
     * whichever finishes last sets the value.
     */
    fun getKeyByCode(codeKey: String) {
        viewModelScope.launch {
            _key.value = getKeyByCodeUseCase.invoke(codeKey)
        }
    }

    /**
     * Loads options from local storage into options asynchronously, in the same way as
     * getKeyByCode.
     */
    fun getOptions() {
        viewModelScope.launch {
            _options.value = getLocalOptionsUseCase.invoke()
        }
    }


    /**
     * Sends the edit with the added and removed option lists, then maps the response to events.
     * type "delete" can add a SuccessDeleteKey event, and flag true always adds a
     * SendSuccessEditKey event. When flag is true and the chosen flag is also true, two
     * SendSuccessEditKey events are sent.
     */
    fun editChildKey(
        optionsAdd: List<String>,
        optionsDelete: List<String>,
        codeKey: String,
        fio: String,
        expirationDate: String,
        childMobile: String,
        type: String = "edit",
        maxCountForwards: String,
        flag: Boolean = false
    ): Job {
        return viewModelScope.launch {
            // Set to true before the request; this method never sets it back to false.
            _showIndicatorOnSave.value = true
            val result =
                editChildKeysUseCase.invoke(
                    codeKey,
                    childMobile,
                    fio,
                    maxCountForwards,
                    expirationDate,
                    optionsAdd,
                    optionsDelete
                )

            when (result) {
                is Result.Success -> {
                    // Set before any event is queued, so observers of successDel may react before
                    // the events are collected.
                    _successDel.value = true
                    // The as cast throws ClassCastException if the use case returns data of any
                    // other type.
                    val response = result.data as EditChildKeyResponse
                    // Only the first flag that is non-null in this order is checked, and later
                    // flags are ignored. When that flag is false, the warning becomes an error
                    // event unless it is null or the empty string.
                    when {
                        // Example: with videoCall null, photoCall false, name true and warning
                        // "w", the photoCall branch runs and sends ErrorWithFindMobile("w"), and
                        // name is never looked at.
                        response.data?.videoCall != null -> {
                            if (response.data!!.videoCall!!) {
                                sendSuccessEditKey()
                            } else {
                                // isNullOrEmpty means an empty warning sends nothing here. addKey
                                // only tests for null, so there an empty warning is still sent.
                                if (!response.warning.isNullOrEmpty()) sendErrorWithFindMobile(
                                    response.warning.toString()
                                )
                            }
                        }

                        response.data?.photoCall != null -> {
                            if (response.data!!.photoCall!!) {
                                sendSuccessEditKey()
                            } else {
                                if (!response.warning.isNullOrEmpty()) sendErrorWithFindMobile(
                                    response.warning.toString()
                                )
                            }
                        }

                        response.data?.videoTranslate != null -> {
                            if (response.data!!.videoTranslate!!) {
                                sendSuccessEditKey()
                            } else {
                                if (!response.warning.isNullOrEmpty()) sendErrorWithFindMobile(
                                    response.warning.toString()
                                )
                            }
                        }

                        response.data?.name != null -> {
                            if (response.data!!.name!!) {
                                sendSuccessEditKey()
                            } else {
                                if (!response.warning.isNullOrEmpty()) sendErrorWithFindMobile(
                                    response.warning.toString()
                                )
                            }
                        }

                        response.data?.expirationDate != null -> {
                            if (response.data!!.expirationDate!!) {
                                sendSuccessEditKey()
                            } else {
                                if (!response.warning.isNullOrEmpty()) sendErrorWithFindMobile(
                                    response.warning.toString()
                                )
                            }
                        }

                        response.data?.key != null -> {
                            if (response.data!!.key!!) {
                                sendSuccessEditKey()
                            } else {
                                if (!response.warning.isNullOrEmpty()) sendErrorWithFindMobile(
                                    response.warning.toString()
                                )
                            }
                        }

                        response.data?.digitalIntercom != null -> {
                            if (response.data!!.digitalIntercom!!) {
                                sendSuccessEditKey()
                            } else {
                                if (!response.warning.isNullOrEmpty()) sendErrorWithFindMobile(
                                    response.warning.toString()
                                )
                            }
                        }

                        response.data?.parentalControl != null -> {
                            if (response.data!!.parentalControl!!) {
                                sendSuccessEditKey()
                            } else {
                                if (!response.warning.isNullOrEmpty()) sendErrorWithFindMobile(
                                    response.warning.toString()
                                )
                            }
                        }
                    }
                    // Runs whatever the flags said, so an error event sent by the chain above can
                    // be followed by a success event.
                    if (flag) {
                        sendSuccessEditKey()
                    }
                    // The elvis chain uses the same order as the when above, so firstFlag equals
                    // the flag that picked the branch. It is null when data is null or every flag
                    // is null.
                    val firstFlag = response.data?.let { d ->
                        d.videoCall ?: d.photoCall ?: d.videoTranslate ?: d.name
                            ?: d.expirationDate ?: d.key ?: d.digitalIntercom ?: d.parentalControl
                    }
                    // Null counts as not false. Example: with type "delete", firstFlag true or
                    // null sends SuccessDeleteKey, and only false stops it.
                    if (type == "delete" && firstFlag != false) {
                        sendSuccessDeleteKey()
                    }
                }

                is Result.Error -> {
                    // A null message becomes "", and that empty string is still sent as an
                    // ErrorWithFindMobile event.
                    _successDel.value = true
                    sendErrorWithFindMobile(result.exception.message ?: "")
                    Timber.e(result.exception.message)
                }
            }
        }
    }

    /**
     * Deletes the child key on the server, then removes the local key stored under currentCodeKey,
     * not keyCode. A response with error true leaves local data untouched, yet successDel still
     * turns true.
     */
    fun delChildKey(
        childMobile: String,
        keyCode: String,
        currentCodeKey: String,
        maxCountForwards: String
    ): Job {
        return viewModelScope.launch {
            val result = delChildKeyUseCase.invoke(childMobile, keyCode, maxCountForwards)
            when (result) {
                is Result.Success -> {
                    // The local delete runs only when the server body reports no error. A
                    // Result.Error skips it as well.
                    val response = result.data as StandardBodyResponseMDE
                    if (!response.error) {
                        deleteKeyByCodeKeyUseCase.invoke(currentCodeKey)
                    }
                    _successDel.value = true
                }

                is Result.Error -> {
                    Timber.e(result.exception.message.toString())
                    _successDel.value = true
                }
            }
        }
    }

    /**
     * Same flow as delChildKey, but it also passes uid and removes the local key under the same
     * keyCode it sent to the server.
     */
    fun delChildKeyAwa(childMobile: String, keyCode: String, uid: String): Job {
        return viewModelScope.launch {
            val result = delChildKeyAwaUseCase.invoke(childMobile, keyCode, uid)
            when (result) {
                is Result.Success -> {
                    val response = result.data as StandardBodyResponseMDE
                    if (!response.error) {
                        deleteKeyByCodeKeyUseCase.invoke(keyCode)
                    }
                    _successDel.value = true
                }

                is Result.Error -> {
                    Timber.e(result.exception.message.toString())
                    _successDel.value = true
                }
            }
        }
    }

    /**
     * Removes video translation on the server, and the local broadcast for codeKey only when the
     * body's error is false. The indicator is cleared and successDel set on both outcomes. Only a
     * Result.Error fills errorDelVideoTranslate.
     */
    fun delVideoTranslate(
        codeKey: String
    ): Job {
        return viewModelScope.launch {
            _showIndicatorOnSave.value = true
            val result =
                delVideoTranslateUseCase.invoke(codeKey)

            when (result) {
                is Result.Success -> {
                    _showIndicatorOnSave.value = false
                    _successDel.value = true

                    val response = result.data as StandardBodyResponseMDE
                    if (!response.error) {
                        deleteBroadcastByCodeKeyUseCase.invoke(codeKey)
                    }

                }

                is Result.Error -> {
                    _showIndicatorOnSave.value = false
                    _successDel.value = true
                    // The message may be null, and that null replaces the initial empty string.
                    _errorDelVideoTranslate.value = result.exception.message
                    Timber.e(result.exception.message.toString())
                }
            }
        }
    }


    /**
     * The assignment runs inside viewModelScope, whose default dispatcher is the main one, so it
     * happens on the main thread whichever thread calls this.
     */
    fun setShowIndicatorOnSave(value: Boolean): Job {
        return viewModelScope.launch {
            _showIndicatorOnSave.value = value
        }
    }

    fun setNeedRedirection(value: Boolean): Job {
        return viewModelScope.launch {
            _needRedirection.value = value
        }
    }

    /**
     * Synchronous, so it runs on the caller's thread. The nullable result is passed through
     * unchanged.
     */
    fun findChildKeyByNumberPhone(childMobile: String): ParentKey? {
        return findParentKeyByNumberPhoneUseCase.invoke(childMobile)
    }

    fun getPhone(): String {
        return userManager.phone.normalized
    }

    /**
     * Copies the list, adds the option and publishes the copy only when the option is absent.
     * Example: ["a"] plus "a" stays ["a"] with no emission, while ["a"] plus "b" emits ["a","b"].
     */
    fun setOptionForDelete(option: String) {
        val updatedOptions = _optionsForDeleting.value.toMutableList()
        if (!updatedOptions.contains(option)) {
            updatedOptions.add(option)
            _optionsForDeleting.value = updatedOptions
        }
    }

    /**
     * Publishes a new list only when the option was present. Since adds skip duplicates, one
     * remove clears it fully.
     */
    fun removeOptionsForDeleting(option: String) {
        val updatedOptions = _optionsForDeleting.value.toMutableList()
        if (updatedOptions.contains(option)) {
            updatedOptions.remove(option)
            _optionsForDeleting.value = updatedOptions
        }
    }

    /**
     * Stores the number exactly as given and does not format it.
     */
    fun setRedirectionNumber(number: String) {
        _redirectionNumber.value = number
    }

    /**
     * Same copy-and-publish rule as setOptionForDelete. Each successful add also logs the whole
     * list at error level.
     */
    fun setOptions(option: String) {
        val updatedOptions = _availableOptions.value.toMutableList()
        if (!updatedOptions.contains(option)) {
            updatedOptions.add(option)
            Timber.e(updatedOptions.toString())
            _availableOptions.value = updatedOptions.toList()
        }
    }

    /**
     * The value is always reassigned. If the option was absent, the equal list is conflated by
     * StateFlow and collectors see no change. Returns whether the option was there.
     */
    fun removeOption(option: String): Boolean {
        val updatedOptions = _availableOptions.value.toMutableList()
        // remove drops the first match only, which is enough because setOptions never adds
        // duplicates.
        val removed = updatedOptions.remove(option)
        _availableOptions.value = updatedOptions.toList()
        return removed
    }

    /**
     * On success, deleteMasterKeySuccess stays true until setDeleteMasterKeySuccess(false) is
     * called. On error, a NeedShowAlertOnDeleteMasterKey event is sent, with "" when the message
     * is null.
     */
    fun delMasterKey(
        keyCode: String
    ): Job {
        return viewModelScope.launch {
            val result = delMasterKeyUseCase.invoke(keyCode)
            when (result) {
                is Result.Success -> {
                    // The local key is removed before the success flag is published, so the key
                    // list it leads to no longer reads it. Only a Result.Error counts as failure
                    // here, because the response body is not checked.
                    deleteKeyByCodeKeyUseCase.invoke(keyCode)
                    _deleteMasterKeySuccess.value = true
                }

                is Result.Error -> {
                    sendErrorOnDeleteMasterKey(result.exception.message ?: "")
                }
            }
        }
    }

    // Searches the local child keys first, then the parent keys of the given key,
    // for one with the "videoCallNew" option and remembers its number for redirection.
    fun getNumberForVideoCall(key: Key): String? {
        var number: String? = null

        // Here contains is a substring test on the raw options string, while the loop below splits
        // on commas and needs an exact item. So "videoCallNewX" matches here but not below.
        val key1 = getParentKeysFromDataBaseUseCase.invoke().firstOrNull {
            it.options?.contains("videoCallNew") == true
        }

        if (key1 != null) {
            // Both the stored redirection number and the returned number are formatted here.
            setRedirectionNumber(getFormattedNumber(key1.phoneNumber))
            number = getFormattedNumber(key1.phoneNumber)
        } else {
            // A null list from the use case is treated the same as no parent keys.
            val parentKeys: List<ParentKey> = getParentKeysByCode.invoke(key.code).orEmpty()
            // Inside the loop, key names the parent key, not the parameter. The first match in
            // list order wins because of the break.
            for (key in parentKeys) {
                // A parent key with no options is skipped.
                if (key.options?.split(",")?.contains("videoCallNew") == true) {
                    setRedirectionNumber(getFormattedNumber(key.phoneNumber))
                    // In this branch the returned value is the raw phoneNumber, while the stored
                    // redirection number is the formatted one.
                    number = key.phoneNumber
                    break
                }
            }
        }
        // Null when neither search finds the option, and the redirection number is then left as it
        // was.
        return number
    }


    /**
     * Synchronous local read, on the caller's thread.
     */
    fun getChildKeys(): List<ParentKey> {
        return getParentKeysFromDataBaseUseCase.invoke()
    }

    /**
     * Reports through the two callbacks instead of the event channel. When the result is not "1"
     * and there is no warning, neither callback is called.
     */
    fun findMobileInDb(
        childMobile: String,
        onSuccessFindMobile: () -> Unit,
        onSendErrorWithAddKey: (String) -> Unit
    ): Job {
        return viewModelScope.launch {

            // Only digits are sent, so "+7 (900) 123-45-67" becomes "79001234567".
            val result = findMobileInDbUseCase.invoke(childMobile.filter { it.isDigit() })
            when (result) {
                is Result.Success -> {
                    val response = result.data as FindMobileInDbResponse
                    when {
                        // The result is compared as the string "1". Any other value, including
                        // null, falls through to the warning check.
                        response.data.result == "1" -> {
                            onSuccessFindMobile()
                        }

                        !response.warning.isNullOrEmpty() -> onSendErrorWithAddKey(response.warning!!)
                    }
                }

                is Result.Error -> {
                    val exception = result.exception.message
                    Timber.e(exception)
                    // A null or empty exception message is only logged, and neither callback runs.
                    if (!exception.isNullOrEmpty()) {
                        onSendErrorWithAddKey(exception)
                    }
                }
            }
        }
    }

    /**
     * Sends a new child key with the mobile reduced to digits. A response with error true sends
     * its message, or "" if the message is null. Otherwise the first non-null of six flags decides
     * between SuccessAddKey and an error event. digitalIntercom and parentalControl are not
     * checked here, so a response carrying only those sends no event.
     */
    fun addKey(
        keyCode: String,
        childMobile: String,
        fio: String,
        expirationDate: String,
        options: List<String>,
        maxCountForwards: String
    ): Job {
        return viewModelScope.launch {
            val result = addChildKeysUseCase.invoke(
                keyCode,
                childMobile.filter { it.isDigit() },
                fio,
                expirationDate,
                options,
                maxCountForwards
            )
            when (result) {
                is Result.Success -> {
                    val response = result.data as AddChildKeyResponse
                    when {
                        response.error -> {
                            sendErrorWithFindMobile(response.message ?: "")
                        }

                        else -> {
                            when {
                                response.data?.videoCall != null -> {
                                    if (response.data!!.videoCall!!) {
                                        sendSuccessAddKeyEvent()
                                    } else {
                                        // Only null is filtered out, so an empty warning still
                                        // sends an error event with "".
                                        if (response.warning != null) sendErrorWithFindMobile(
                                            response.warning.toString()
                                        )
                                    }
                                }

                                response.data?.photoCall != null -> {
                                    if (response.data!!.photoCall!!) {
                                        sendSuccessAddKeyEvent()
                                    } else {
                                        if (response.warning != null) sendErrorWithFindMobile(
                                            response.warning.toString()
                                        )
                                    }
                                }

                                response.data?.videoTranslate != null -> {
                                    if (response.data!!.videoTranslate!!) {
                                        sendSuccessAddKeyEvent()
                                    } else {
                                        if (response.warning != null) sendErrorWithFindMobile(
                                            response.warning.toString()
                                        )
                                    }
                                }

                                response.data?.name != null -> {
                                    if (response.data!!.name!!) {
                                        sendSuccessAddKeyEvent()
                                    } else {
                                        if (response.warning != null) sendErrorWithFindMobile(
                                            response.warning.toString()
                                        )
                                    }
                                }

                                response.data?.expirationDate != null -> {
                                    if (response.data!!.expirationDate!!) {
                                        sendSuccessAddKeyEvent()
                                    } else {
                                        if (response.warning != null) sendErrorWithFindMobile(
                                            response.warning.toString()
                                        )
                                    }
                                }

                                response.data?.key != null -> {
                                    if (response.data!!.key!!) {
                                        sendSuccessAddKeyEvent()
                                    } else {
                                        if (response.warning != null) sendErrorWithFindMobile(
                                            response.warning.toString()
                                        )
                                    }
                                }
                            }
                            // Runs for every response without error. A null warning is logged as
                            // the text "null".
                            Timber.e(response.warning.toString())
                        }
                    }
                }

                is Result.Error -> {
                    // Falls back to localizedMessage when message is null.
                    // Throwable.localizedMessage returns message unless a subclass overrides it,
                    // so usually neither is sent and no event follows.
                    val errorMessage = result.exception.message
                    when {
                        errorMessage != null -> {
                            sendErrorWithFindMobile(errorMessage)
                        }

                        else -> {
                            val localizedMessage = result.exception.localizedMessage
                            if (localizedMessage != null) {
                                sendErrorWithFindMobile(localizedMessage)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The default country code is read from the user's phone each time the method is called. The
     * number goes to PhoneNumberFormatter together with that code, and formatNumber's result is
     * returned as it is.
     */
    fun getFormattedNumber(
        phoneNumber: String,
        currentCountryCode: String = userManager.phone.countryCode
    ): String {
        val formatter = PhoneNumberFormatter(
            phoneNumber,
            currentCountryCode
        )
        return formatter.formatNumber()
    }

    /**
     * Each send helper launches its own coroutine, because a send on the rendezvous channel
     * suspends until it is collected. Callers therefore never wait for delivery.
     */
    private fun sendSuccessAddKeyEvent(): Job {
        return viewModelScope.launch {
            eventChannel.send(CheckDataEvents.SuccessAddKey)
        }
    }

    /**
     * Sent only by editChildKey when type is "delete".
     */
    private fun sendSuccessDeleteKey(): Job {
        return viewModelScope.launch {
            eventChannel.send(CheckDataEvents.SuccessDeleteKey)
        }
    }

    /**
     * Sends an ErrorWithFindMobile event, which editChildKey and addKey both use for warnings and
     * failures.
     */
    private fun sendErrorWithFindMobile(error: String): Job {
        return viewModelScope.launch {
            eventChannel.send(CheckDataEvents.ErrorWithFindMobile(error))
        }
    }

    private fun sendSuccessEditKey(): Job {
        return viewModelScope.launch {
            eventChannel.send(CheckDataEvents.SendSuccessEditKey)
        }
    }

    /**
     * Used only by delMasterKey when it gets a Result.Error.
     */
    private fun sendErrorOnDeleteMasterKey(error: String): Job {
        return viewModelScope.launch {
            eventChannel.send(CheckDataEvents.NeedShowAlertOnDeleteMasterKey(error))
        }
    }

    /**
     * This is the same value that getFormattedNumber uses as its default country code.
     */
    fun getSelfCountryCode(): String {
        return userManager.phone.countryCode
    }

}
