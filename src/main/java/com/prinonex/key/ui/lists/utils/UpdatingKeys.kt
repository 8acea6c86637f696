/*
 * Keeps the local keys, broadcasts, options and servers in step with the server's pending updates.
 * requestUpdateKeys asks the server which update types are waiting. For each one it either calls a
 * use case directly or sets a trigger MutableLiveData, and a switchMap reruns the matching use
 * case flow as LiveData. Those sources only run once an observe* method has attached a forever
 * observer, and the observers report back through the caller's lambdas. For example, a finished
 * key load starts the broadcast insert on the shared IO scope.
 */
package com.prinonex.key.ui.lists.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.prinonex.core.data.Resource
import com.prinonex.core.data.Result
import com.prinonex.core.data.remote.response.mdeResponse.RequestUpdateResponse
import com.prinonex.core.data.remote.response.mdeResponse.StandardBodyResponseMDE
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.domain.entity.Broadcast
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.entity.Option
import com.prinonex.core.domain.usecase.broadcast.DeleteBroadcastByCodeKeyUseCase
import com.prinonex.core.domain.usecase.broadcast.GetBroadcastsUseCase
import com.prinonex.core.domain.usecase.broadcast.InsertBroadcastUseCase
import com.prinonex.core.domain.usecase.key.DeleteKeyByCodeKeyUseCase
import com.prinonex.core.domain.usecase.key.GetKeysUseCase
import com.prinonex.core.domain.usecase.key.GotUpdateUseCase
import com.prinonex.core.domain.usecase.key.RequestUpdateUseCase
import com.prinonex.core.domain.usecase.key.UpdateKeyOrderInDbUseCase
import com.prinonex.core.domain.usecase.login.GetServersUseCase
import com.prinonex.core.domain.usecase.notifications.GetCountNotificationsUseCase
import com.prinonex.core.domain.usecase.option.GetAllOptionsUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

class UpdatingKeys @Inject constructor(
    private val userManager: UserManager,
    private val getKeysUseCase: GetKeysUseCase,
    private val gotUpdateUseCase: GotUpdateUseCase,
    private val getServersUseCase: GetServersUseCase,
    private val getBroadcastsUseCase: GetBroadcastsUseCase,
    private val getAllOptionsUseCase: GetAllOptionsUseCase,
    private val requestUpdateUseCase: RequestUpdateUseCase,
    private val insertBroadcastUseCase: InsertBroadcastUseCase,
    private val updateKeyOrderInDbUseCase: UpdateKeyOrderInDbUseCase,
    private val deleteKeyByCodeKeyUseCase: DeleteKeyByCodeKeyUseCase,
    private val getCountNotificationsUseCase: GetCountNotificationsUseCase,
    private val deleteBroadcastByCodeKeyUseCase: DeleteBroadcastByCodeKeyUseCase
) {
    /**
     * IO dispatcher for database writes. With SupervisorJob, one failing launched job does not
     * cancel the scope or the other jobs.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // запрос на получение всех ключей
    private val _updatingKeys = MutableLiveData(false)

    // запрос на получение всех собщений
    private val _updatingBroadcast = MutableLiveData(false)

    //запрос на получение иконок опций
    private val _updatingOptions = MutableLiveData(false)

    // запрос на получение ключей AWA
    private var _updatingAwaKeys = MutableLiveData(false)

    // запрос на получение ключа по codeKey
    private val _codeKeyForUpdatingKey = MutableLiveData("")

    // запрос на получение сообщения по codeKey
    private val _codeKeyForUpdatingVideo = MutableLiveData("")

//     LiveData для получения/обновления всех ключей
    private val keys = _updatingKeys.switchMap {
        // Each new trigger value makes switchMap drop the previous source and start a new flow.
        // The initial false only reads what is stored, while true also fetches from the server.
        getKeysUseCase(shouldFetch = it).asLiveData()
    }

    // LiveData для получения всех сообщений
    private val broadcasts = _updatingBroadcast.switchMap {
        getBroadcastsUseCase(shouldFetch = it).asLiveData()
    }

    // LiveData для получения всех опций
    private val options = _updatingOptions.switchMap {
        getAllOptionsUseCase(shouldFetch = it).asLiveData()
    }

//     LiveData для получения/обновления, статуса ключа AWA,
//     для Проверки его наличия на сервере
    private val isAwaKey = _updatingAwaKeys.switchMap {
        // The same flag drives both shouldFetch and isAwaKey, so the initial false is a plain read
        // and true fetches the AWA keys.
        getKeysUseCase(shouldFetch = it, isAwaKey = it).asLiveData()
    }

//     LiveData для получения/обновления, запрашиваемого ключа из БД
    private val newKey = _codeKeyForUpdatingKey.switchMap {
        // The initial empty code key gives shouldFetch false, so nothing is fetched until a real
        // code key arrives.
        getKeysUseCase(shouldFetch = it != "", codeKey = it).asLiveData()
    }

    //     LiveData для получения/обновления, запрашиваемого сообщения из БД
    private val newVideo = _codeKeyForUpdatingVideo.switchMap {
        getBroadcastsUseCase(shouldFetch = it != "", codeKey = it).asLiveData()
    }

    //Проверка на обновление ключей и сообщений, а также загрузка серверов
    suspend fun requestUpdateKeys(forced: Boolean) {
        // LiveData.value is set below, which Android only allows on the main thread, so this must
        // be called from a main-thread coroutine context.
        when (val response = requestUpdateUseCase(forced)) {
            is Result.Success -> {
                // The cast throws ClassCastException if the use case returns any other success
                // payload.
                val standardBody = response.data as RequestUpdateResponse
                // A null result or updateList means no update is applied. Unrecognised types fall
                // through the else branch and are ignored.
                standardBody.result?.updateList?.forEach { updateType ->
                    when (updateType) {
                        // serversList
                        "getServers" -> getServersUseCase()
                        // keysList
                        "getKey" -> _updatingKeys.value = true
                        // allNotifications
                        "getAllNotifications" ->
                            if (getCountNotificationsUseCase() <= 0)
                                // Notifications are only requested when the local count is zero or
                                // below, so an existing stored set is not reloaded.
                                userManager.getAllNotifications(false)
                        // optionsList
                        "getAllOptions" -> _updatingOptions.value = true
                        // get AWA key
                        "getKeysAWA" -> {
                            _updatingAwaKeys.value = true
                            // getKeysAWA, delKey and delVideo are confirmed here straight away.
                            // The other types are not acknowledged in this method.
                            sendGotUpdate("getKeysAWA")
                        }
                        // get Video
                        "getVideo" -> _updatingBroadcast.value = true
                        // new/deleted keys and videos by codeKey
                        else -> {
                            // Each branch takes the text after the last underscore as the code
                            // key. "delKey_A7" deletes A7, and a code key that itself contains "_"
                            // keeps only its last segment. The checks run top to bottom, so the
                            // first matching substring wins.
                            when {
                                updateType.contains("getNewKey") -> {
                                    // This assignment alone loads nothing. newKey fetches only
                                    // while observeNewKeyAndVideo's observer is attached.
                                    _codeKeyForUpdatingKey.value =
                                        updateType.split("_").last()
                                }
                                updateType.contains("delKey") -> {
                                    val codeKey = updateType.split("_").last()
                                    // The key is deleted locally before the server is told, so a
                                    // failed confirmation still leaves the deletion in place.
                                    deleteKeyByCodeKeyUseCase(codeKey)
                                    sendGotUpdate("delKey_$codeKey")
                                }
                                updateType.contains("getNewVideo") -> {
                                    Timber.e("video")
                                    _codeKeyForUpdatingVideo.value =
                                        updateType.split("_").last()
                                }
                                updateType.contains("delVideo") -> {
                                    val codeKey = updateType.split("_").last()
                                    deleteBroadcastByCodeKeyUseCase(codeKey)
                                    sendGotUpdate("delVideo_$codeKey")
                                }
                            }
                        }
                    }
                }
                // Warnings and the error flag are only logged, after the updates above have
                // already been applied.
                if (!standardBody.warning.isNullOrEmpty()) Timber.e(standardBody.warning.toString())
                if (standardBody.error) Timber.e(standardBody.message.toString())
            }
            is Result.Error -> {
                Timber.e(response.exception)
            }
        }
    }

    // отправка подтверждения, что обновление выполнено
    private suspend fun sendGotUpdate(updateType: String) {
        // The outcome is only logged. A failed confirmation is not retried here.
        when (val sendGotUpdate = gotUpdateUseCase(updateType)) {
            is Result.Success -> {
                val gotResponse = sendGotUpdate.data as StandardBodyResponseMDE
                Timber.e(gotResponse.data?.result)
            }
            is Result.Error -> Timber.e(sendGotUpdate.exception)
        }
    }

    // смена порядка отображения ключев в сьюсе
    private fun updateKeyOrderInDb(key: Key): Job =
        coroutineScope.launch { updateKeyOrderInDbUseCase(key) }

    // загрузка в DB сообщений
    private fun insertBroadcast(
        setSuccessfulLoadingBroadcast: (Boolean) -> Unit,
        setErrorUpdatingKeys: (Boolean, String) -> Unit
    ): Job = coroutineScope.launch {
        // The use case returns true on error. The callbacks run on the IO dispatcher thread, not
        // the main thread.
        val error = insertBroadcastUseCase()
        if (!error) setSuccessfulLoadingBroadcast(true)
        else setErrorUpdatingKeys(true, "insertBroadcast")
    }

    // отслеживание состояния загрузки ключей из DB
    fun observeKeys(
        setSuccessfulLoadingKeys: (Boolean) -> Unit,
        setSuccessfulLoadingBroadcast: (Boolean) -> Unit,
        setErrorUpdatingKeys: (Boolean, String) -> Unit,
    ) = keys.observeForever { resource ->
        when (resource) {
            is Resource.Loading -> {}
            is Resource.Success -> {
                // Each call adds another permanent observer, so calling observeKeys twice repeats
                // every side effect below.
                val data = resource.data
                data?.map {
                    if (it.isAwaKey && it.indexNumber == 0) {
                        // An AWA key still at index 0 is moved to the end. With indexes 0, 3 and 5
                        // it becomes 6. The max is recomputed for every key, so a second such key
                        // gets 7.
                        it.indexNumber = data.maxOf { key -> key.indexNumber } + 1
                        // The new order is written to the database asynchronously on the IO scope.
                        updateKeyOrderInDb(it)
                    }
                    // These permissions are only ever switched on here, never reset by a later
                    // load.
                    if (it.bluetooth != null) userManager.bluetoothPermissions = true
                    if (it.options?.contains("videoCallNew") == true)
                        userManager.setFullScreenPermissions(true)
                }
            }
            is Resource.Error -> {}
            is Resource.LoadSuccess -> {
                // LoadSuccess marks the end of a fetch. Broadcast insertion starts only after the
                // key load, so the broadcast step follows it.
                if (resource.type == "Key") {
                    setSuccessfulLoadingKeys(true)
                    insertBroadcast(setSuccessfulLoadingBroadcast, setErrorUpdatingKeys)
                }
            }
        }
    }

    // отслеживание состояния загрузки сообщений в DB
    fun observeBroadcasts(setSuccessfulLoadingBroadcast: (Boolean) -> Unit) =
        broadcasts.observeForever { resource ->
            when (resource) {
                is Resource.Loading -> {}
                is Resource.Success -> {}
                is Resource.Error -> {}
                is Resource.LoadSuccess -> {
                    // Only the "Broadcast" load type counts as completion. Other LoadSuccess types
                    // are ignored.
                    if (resource.type == "Broadcast") {
                        setSuccessfulLoadingBroadcast(true)
                    }
                }
            }
        }

    // отслеживание состояния загрузки ключей AWA
    fun observeKeyAwa(){
        // Every branch is empty. The observer exists only to keep isAwaKey active so that its AWA
        // fetch runs when triggered.
        isAwaKey.observeForever { resource ->
            when (resource) {
                is Resource.Loading -> {}
                is Resource.Success -> {}
                is Resource.Error -> {}
                is Resource.LoadSuccess -> {}
            }
        }
    }

    // отслеживание загрузки нового ключа и нового сообщения по codeKey (getNewKey_X, getNewVideo_X):
    // without an observer their requests never run, so the update is neither loaded nor confirmed
    fun observeNewKeyAndVideo() {
        // The empty lambdas drop the results. Their whole job is to keep both switchMap sources
        // active.
        newKey.observeForever {}
        newVideo.observeForever {}
    }

    // отслеживание состояния загрузки иконок опций и их сохранение
    fun observeOptions(saveIcons: (String) -> Unit) = options.observeForever { resource ->
        when (resource) {
            is Resource.Loading -> {}
            is Resource.Success -> {
                // Both image references of each option are handed to saveIcons, and a missing one
                // is skipped.
                resource.data?.forEach { option ->
                    option.availableImage?.let { saveIcons(it) }
                    option.unavailableImage?.let { saveIcons(it) }
                }
            }
            is Resource.Error -> {
                // Option errors are only logged, and no callback tells the caller.
                Timber.e(resource.exception)
            }
            is Resource.LoadSuccess -> {}
        }
    }
}
