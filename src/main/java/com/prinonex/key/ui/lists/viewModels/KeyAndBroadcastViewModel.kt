/*
 * Backs the screen that lists keys and broadcasts together and lets the user reorder them. Keys,
 * broadcasts and options load from local storage into separate state flows. The flags for order
 * mode, key reordering and the dialog are set through plain setters. The reordered mixed list
 * comes in through saveGeneralList and must be set before saveOrder runs. saveOrder splits that
 * list by type and saves the positions of each group.
 */
package com.prinonex.key.ui.lists.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.domain.entity.Broadcast
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.entity.Option
import com.prinonex.core.domain.usecase.broadcast.GetBroadcastsFromBdUseCase
import com.prinonex.core.domain.usecase.key.CheckCriticalUseCase
import com.prinonex.core.domain.usecase.key.GetLocalKeysUseCase
import com.prinonex.core.domain.usecase.key.SaveBroadcastOrderUseCase
import com.prinonex.core.domain.usecase.key.SaveKeyOrderUseCase
import com.prinonex.core.domain.usecase.option.GetLocalOptionsUseCase
import com.prinonex.key.ui.lists.screens.settings.GeneralList
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class KeyAndBroadcastViewModel @Inject constructor(
    private val userManager: UserManager,
    private val getLocalKeysUseCase: GetLocalKeysUseCase,
    private val saveKeyOrderUseCase: SaveKeyOrderUseCase,
    private val checkCriticalUseCase: CheckCriticalUseCase,
    private val getLocalOptionsUseCase: GetLocalOptionsUseCase,
    private val saveBroadcastOrderUseCase: SaveBroadcastOrderUseCase,
    private val getBroadcastsFromBdUseCase: GetBroadcastsFromBdUseCase,
) : ViewModel() {

    /**
     * Holds the last mixed list from saveGeneralList; it stays null until then, and while it is
     * null saveOrder does nothing.
     */
    private val _generalList = MutableLiveData<List<GeneralList>?>(null)

    private val _keys = MutableStateFlow<List<Key>>(emptyList())
    val keys: StateFlow<List<Key>> = _keys

    private val _broadcast = MutableStateFlow<List<Broadcast>>(emptyList())
    val broadcast: StateFlow<List<Broadcast>> = _broadcast

    private val _options = MutableStateFlow<List<Option>>(emptyList())
    val options: StateFlow<List<Option>> = _options

    private val _isOrderMode = MutableStateFlow(false)
    val isOrderMode: StateFlow<Boolean> = _isOrderMode

    private val _reorderKey = MutableStateFlow(false)
    val isReorderKey: StateFlow<Boolean> = _reorderKey

    private val _isDialogShow = MutableStateFlow(false)
    val isDialogShow: StateFlow<Boolean> = _isDialogShow

    private val _nonViewedNotifications = MutableStateFlow(0)
    /**
     * Exposed as the mutable flow itself, so callers can change the count directly.
     */
    val nonViewedNotifications = _nonViewedNotifications

    fun checkCritical(){
        viewModelScope.launch {
            checkCriticalUseCase.invoke()
        }
    }

    fun setOrderMode(value: Boolean) {
        _isOrderMode.value = value
    }

    fun setDialogShow(value: Boolean) {
        _isDialogShow.value = value
    }

    fun saveGeneralList(list: List<GeneralList>) {
        _generalList.value = list
    }

    fun setReorderKey(value: Boolean) {
        _reorderKey.value = value
    }

    /** действие загрузить все ключи из базы, по окончанию установить их список */
    fun getLocalKeys() {
        viewModelScope.launch {
            _keys.value = getLocalKeysUseCase.invoke()
        }
    }

    /**
     * загружает все бродкасты из локальной бд
     */
    fun getLocalBroadcasts() {
        viewModelScope.launch {
            _broadcast.value = getBroadcastsFromBdUseCase.invoke()
        }
    }

    fun getLocalOption() {
        viewModelScope.launch {
            _options.value = getLocalOptionsUseCase.invoke()
        }
    }

    /**
     * Reads the flag from UserManager on every call instead of caching it.
     */
    fun getFirstAccessSettingsScreen() = userManager.firstAccessSettingsScreen

    /**
     * Returns the launched Job so the caller can join it and wait until all three groups are
     * saved.
     */
    fun saveOrder(): Job {
        return viewModelScope.launch {

            var index = 0
            val nonAwaKeys = mutableListOf<Key>()
            val awaKeys = mutableListOf<Key>()
            val broadcastList = mutableListOf<Broadcast>()

            if (_generalList.value == null) {
                return@launch
            }

            _generalList.value?.forEach {
                val key = it.keyItem
                val broadcast = it.broadcastItem
                // The counter advances for every row, including a row with neither a key nor a
                // broadcast, so positions are one-based and shared across types. Example: [key A,
                // broadcast B, AWA key C] gives A index 1, B index 2 and C index 3, with A and C
                // in different lists.
                index += 1

                // A row that has a key is handled as a key, even if it also carries a broadcast.
                if (key != null) {
                    if (key.isAwaKey) {
                        key.indexNumber = index
                        awaKeys.add(key)
                    } else {
                        key.indexNumber = index
                        nonAwaKeys.add(key)
                    }
                } else {
                    if (broadcast != null) {
                        broadcast.indexNumber = index
                        broadcastList.add(broadcast)
                    }
                }
            }

            saveKeyOrderUseCase.invoke(nonAwaKeys.toList())
            // AWA keys are saved in their own call with the extra flag set to true; the saves run
            // in order: non-AWA keys, AWA keys, then broadcasts.
            saveKeyOrderUseCase.invoke(awaKeys.toList(),true)
            saveBroadcastOrderUseCase.invoke(broadcastList.toList())
            nonAwaKeys.clear()
            broadcastList.clear()
        }

    }
}
