/*
 * Exposes the locally stored keys as LiveData and passes the widget key code and the auth flag
 * through UserManager. Loading starts only when getAllKeys is called. Until then keys holds an
 * empty list, and each emission from the use case's flow replaces it.
 */
package com.prinonex.widget.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinonex.core.device.manager.UserManager
import com.prinonex.core.domain.entity.Key
import com.prinonex.core.domain.usecase.key.GetAllLocalKeysUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class OpenDoorWidgetViewModel @Inject constructor(
    private val getAllLocalKeysUseCase: GetAllLocalKeysUseCase,
    private val userManager: UserManager,
) : ViewModel() {
    private val _keys = MutableLiveData<List<Key>>(emptyList())
    val keys: LiveData<List<Key>> = _keys

    fun getAllKeys() {
        // Each call launches another collector, which is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            getAllLocalKeysUseCase().collect { _keys.value = it }
        }
    }

    fun setCodeKeyWidget(codeKey: String) {
        userManager.codeKeyWidget = codeKey
    }

    fun getAuth(): Boolean = userManager.userAuth
}
