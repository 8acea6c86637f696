/*
 * Handles a long press on a key in the list. After a short delay it records connectivity, then,
 * unless an open is already running or blocked, starts a countdown whose ticks send a number label
 * placed above or below the key's row, and whose finish chooses how to open from the key's fields.
 * Releasing or cancelling the press before the finish cancels the countdown and can show the hint
 * view for one second. startTimerAndOpenDoor runs a similar countdown with no press handling. Both
 * functions share the file-level timer and hint flag.
 */
package com.prinonex.key.ui.lists.utils

import android.content.Context
import android.os.CountDownTimer
import androidx.compose.foundation.Indication
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import com.prinonex.core.device.manager.NetworkManager
import com.prinonex.core.domain.entity.Key
import com.prinonex.key.ui.lists.viewModels.KeyListViewModel
import kotlinx.coroutines.delay

/**
 * Set by ticks once the tick value drops below 1000; read on release to decide whether the hint
 * view appears.
 */
var showHintToast: Boolean = false

/**
 * Re-entry guard: set when a countdown starts, cleared on finish or on release.
 */
private var doorIsBeingOpened = false

/**
 * Holds the current countdown so release and the finish callback can cancel it; a new countdown
 * replaces the old one.
 */
private val timer: MutableState<CountDownTimer?> = mutableStateOf(null)
suspend fun onPressKey(
    key: Key,
    context: Context,
    viewModel: KeyListViewModel,
    lazyListState: LazyListState,
    blockOpenDoor: State<Boolean>,
    pressGestureScope: PressGestureScope,
    internetState: MutableState<Boolean>,
    rippleEffect: MutableState<Indication?>,
    showCustomToastView: MutableState<Boolean>,
    onShowCustomToast: (counter: String, alignment: Alignment) -> Unit,
    onShowAccessDialog: (Boolean) -> Unit,
    onShowAlert: (Boolean) -> Unit
) {
    // Tick counter: tick 1 moves it from 1 to 2, tick 2 moves it to 3 and runs the server check,
    // so that check runs once per press.
    var counter = 1
    delay(100)
    // Refreshed on every press; the tick and finish callbacks read this value later.
    internetState.value = NetworkManager().isInternetConnected(context)
    if (!doorIsBeingOpened && !blockOpenDoor.value) {
        doorIsBeingOpened = true
        timer.value = MyCountDownTimer(1490, 100, {
            if (it < 1000) {
                showHintToast = true
            }
            if (counter < 2) {
                counter++
            } else if (counter == 2) {
                counter++
                if (key.mqtt != "" && key.info != "" && !key.isAwaKey && internetState.value) {
                    viewModel.checkServerWork(key)
                }
            }
            // Keys in the last three visible rows get the label at the top. Example: 8 visible
            // items gives a last position of 7 and half of 5, so positions 5 to 7 use TopCenter.
            // The label is (it / 500) + 1, so 1200 gives "3".
            val lastIndex = lazyListState.layoutInfo.visibleItemsInfo.last()
            val thisIndex = lazyListState.layoutInfo.visibleItemsInfo.find { it.key == key.code }
            val half = lazyListState.layoutInfo.visibleItemsInfo.indexOf(lastIndex) - 2
            if (thisIndex != null) {
                if (lazyListState.layoutInfo.visibleItemsInfo.indexOf(thisIndex) >= half) {
                    onShowCustomToast(((it / 500).toInt() + 1).toString(), Alignment.TopCenter)
                } else {
                    onShowCustomToast(((it / 500).toInt() + 1).toString(), Alignment.BottomCenter)
                }
            }
        }, {
            // Resets the guard and the label before choosing an action.
            rippleEffect.value = null
            counter = 0
            showHintToast = false
            doorIsBeingOpened = false
            onShowCustomToast("", Alignment.TopStart)
            // Order: "mqtt" in the comma-separated options wins over "ble". A non-null access
            // shows the dialog before opening, and missing mqtt/info or bluetooth data shows the
            // alert. Otherwise, when offline, a non-Awa key is stored as the unlock target, and an
            // Awa key with a uid is added to auto-open.
            if (viewModel.isNeedOpenDoor.value || (key.bluetooth != null && !key.isAwaKey)) {
                if (key.options?.split(",")?.contains("mqtt") == true) {
                    if (key.mqtt != "" && key.info != "") {
                        if (key.access != null) {
                            onShowAccessDialog(true)
                        } else {
                            viewModel.checkKeyAndStartOpen(context, key)
                        }
                    } else {
                        onShowAlert(true)
                    }
                } else if (key.options?.split(",")?.contains("ble") == true) {
                    if (key.bluetooth != null) {
                        if (key.access != null) {
                            onShowAccessDialog(true)
                        } else {
                            viewModel.checkKeyAndStartOpen(context, key)
                        }
                    } else {
                        onShowAlert(true)
                    }
                }
            } else if (!internetState.value && !key.isAwaKey) {
                viewModel.setUnlockTarget(key, context)
            } else if (key.isAwaKey && key.uid != null) {
                viewModel.addAutoOpen(key)
            }

        })
        timer.value?.start()
    }
    // False means the press was cancelled. A release after the finish leaves the guard cleared, so
    // this cleanup is skipped.
    val tryAwaitRelease = pressGestureScope.tryAwaitRelease()
    if (!tryAwaitRelease || doorIsBeingOpened) {
        onShowCustomToast("", Alignment.TopStart)
        timer.value?.cancel()
        doorIsBeingOpened = false
        if (showHintToast) {
            showCustomToastView.value = true
        }
        showHintToast = false
        delay(1000)
        showCustomToastView.value = false
    }
}

/**
 * A key with non-null access goes to accessState with no countdown. Otherwise a 1500 countdown
 * reports its label, and on finish it clears the label, shows the controller and opens when
 * needed.
 */
fun startTimerAndOpenDoor(
    viewModel: KeyListViewModel, context: Context, key: Key,
    accessState: (Key) -> Unit,
    currentTimeTimer: (String) -> Unit
) {
    if (key.mqtt != "" && key.info != "") {
        viewModel.checkServerWork(key)
    }
    if (key.access != null) {
        accessState.invoke(key)
    } else {
        timer.value = MyCountDownTimer(1500, 100, {
            currentTimeTimer.invoke(
                ((it / 500).toInt() + 1).toString()
            )
        }, {
            currentTimeTimer.invoke("")
            viewModel.setShowControllerOpenDoor(true, key)
            showHintToast = false
            if (viewModel.isNeedOpenDoor.value || key.bluetooth != null) {
                viewModel.checkKeyAndStartOpen(context, key)
            }
            timer.value?.cancel()
        })
        timer.value?.start()
    }
}
