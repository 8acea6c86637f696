/*
 * Backs a key-loading screen by turning callbacks from UpdatingKeys into two StateFlow flags, one
 * for keys and one for broadcasts, that the screen can observe. The callbacks are registered in
 * init, and requestUpdateKeys then starts an update through the same UpdatingKeys. Update errors
 * go to the shared connection interceptor, whose LiveData is re-exposed as errorUpdatingKeys. Each
 * option path received triggers an icon download through PictureLoader. Log sending is a separate
 * action.
 */
package com.prinonex.key.ui.loadingUpdateKey.loadingKeys

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinonex.core.data.Result
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.domain.usecase.key.DeleteLogsUseCase
import com.prinonex.core.domain.usecase.key.SendLogsUseCase
import com.prinonex.core.util.InternetExceptionRepositoryImpl
import com.prinonex.core.util.PictureLoader
import com.prinonex.key.ui.lists.utils.UpdatingKeys
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LoadingKeysViewModel @Inject constructor(
    private val userManager: UserManager,
    private val updatingKeys: UpdatingKeys,
    private val pictureLoader: PictureLoader,
    private val sendLogsUseCase: SendLogsUseCase,
    private val deleteLogsUseCase: DeleteLogsUseCase,
    private val connectionInterceptor: InternetExceptionRepositoryImpl
) :
    ViewModel() {
    /**
     * This is the interceptor's own LiveData, so values set through setErrorUpdatingKeys reach
     * observers through this property.
     */
    var errorUpdatingKeys: LiveData<Boolean> = connectionInterceptor.stateError

    init {
        // Hooks up the key, broadcast and option callbacks once, when the ViewModel is created; the
        // broadcast insert that follows the keys sets the broadcast flag to the value it receives.
        updatingKeys.observeKeys(
            setSuccessfulLoadingKeys = {
                setSuccessfulLoadingKeys(true)
            },
            setSuccessfulLoadingBroadcast = {
                setSuccessfulLoadingBroadcast(it)
            },
            setErrorUpdatingKeys = { value: Boolean, errorType: String ->
                setErrorUpdatingKeys(value, errorType)
            }
        )
        // Unlike the keys callback, which passes its value on, this observer always sets the
        // broadcast flag to true.
        updatingKeys.observeBroadcasts {
            setSuccessfulLoadingBroadcast(true)
        }
        updatingKeys.observeOptions {
            saveIcons(it)
        }
        updatingKeys.observeKeyAwa()
        updatingKeys.observeNewKeyAndVideo()
    }

    /**
     * The lock covers only the launch call, not the coroutine it starts, so two update requests
     * can still run at the same time.
     */
    @Synchronized
    fun requestUpdateKeys(forced: Boolean) = viewModelScope.launch {
        updatingKeys.requestUpdateKeys(forced)
    }

    /**
     * Both flags start false, so the screen shows nothing as loaded until a callback sets them.
     */
    private val _isSuccessfulLoadingKeys = MutableStateFlow(false)
    var isSuccessfulLoadingKeys: StateFlow<Boolean> = _isSuccessfulLoadingKeys
    fun setSuccessfulLoadingKeys(value: Boolean) {
        _isSuccessfulLoadingKeys.value = value
    }

    private val _isSuccessfulLoadingBroadcast = MutableStateFlow(false)
    var isSuccessfulLoadingBroadcast: StateFlow<Boolean> = _isSuccessfulLoadingBroadcast
    fun setSuccessfulLoadingBroadcast(value: Boolean) {
        _isSuccessfulLoadingBroadcast.value = value
    }

    /**
     * Each call starts its own coroutine, and the result of getIconFile is not kept.
     */
    fun saveIcons(path: String) = viewModelScope.launch {
        pictureLoader.getIconFile(path)
    }

    // Local logs are removed only after they have been delivered successfully
    fun tryToSendAllLogs() = viewModelScope.launch {
        // On Result.Error nothing happens: the logs stay stored and no delivery notification is
        // sent.
        when (sendLogsUseCase()) {
            is Result.Success -> {
                deleteLogsUseCase()
                userManager.notifyLogsWasDelivered()
            }

            is Result.Error -> {}
        }
    }

    fun setErrorUpdatingKeys(value: Boolean, nameException: String) {
        connectionInterceptor.setStateErrorOnUpdateKey(value, nameException)
    }
}
