/*
 * Turns the one-shot flags carried by KeyListNav into local UI state and side effects: dialogs, a
 * coach bottom sheet, navigation to key loading, key update requests and opening a door for a key
 * found by code. Each dialog flag is copied into remembered state and cleared only by that
 * dialog's own callbacks, so the navigation argument itself never changes. Work that suspends runs
 * in LaunchedEffect(Unit), so it runs once per entry into composition, not on every recomposition.
 * Door opening either adds an auto-open for an awa key or calls startTimerAndOpenDoor, whose
 * accessState callback fills keyForOpenDoor and shows AccessDialog.
 */
package com.prinonex.key.ui.lists.ui_elements

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.prinonex.core.domain.entity.Key
import com.prinonex.key.R
import com.prinonex.key.nav.elementsNavigations.KeyListNav
import com.prinonex.key.nav.loadingUpdateKeyNavigations.LoadingKeysNav
import com.prinonex.key.ui.UniversalDialog
import com.prinonex.key.ui.lists.utils.startTimerAndOpenDoor
import com.prinonex.key.ui.lists.viewModels.KeyListViewModel
import com.prinonex.key.ui.notifications.NotificationCenter
import timber.log.Timber

@Composable
fun CheckNavDataKeyList(
    navController: NavController,
    viewModel: KeyListViewModel,
    context: Context,
    navData: KeyListNav,
    timerTick: (String) -> Unit,
) {
    // remember has no keys, so these states take their value from navData only on the first
    // composition; a later navData passed to the same composition does not reset them.
    val showWarningNotificationDialog =
        remember {
            mutableStateOf(
                navData.showWarningNotificationDialog
            )
        }
    val isNeedShowBottomSheet = remember { mutableStateOf(navData.masterKeyIssue) }
    // Set only by the accessState callback of startTimerAndOpenDoor; together with
    // showAccessDialog it decides whether AccessDialog is shown.
    val keyForOpenDoor: MutableState<Key?> = remember { mutableStateOf(null) }
    val showAccessDialog = remember { mutableStateOf(false) }
    val criticalUpdateVersionDialog =
        remember {
            mutableStateOf(
                navData.criticalUpdateVersion
            )
        }
    val getMasterKeyState = remember { mutableStateOf(navData.getMasterKey) }
    val isOpenFromAwaKeyState = remember { mutableStateOf(navData.isOpenFromAwaKey) }
    val showAdDialog = remember { mutableStateOf(navData.showAdDialog) }

    // The positive button opens NotificationCenter without clearing the flag, so the dialog is
    // still shown when the user returns; only the negative button hides it.
    if (showWarningNotificationDialog.value) {
        val titleInfo = stringResource(id = R.string.title_dialog)
        val msgWhenClickExclamationNotOnLine =
            stringResource(id = R.string.error_when_updating_keys)
        val lookNotificationCenterText = stringResource(id = R.string.look_error_updating_keys)
        val cancelText = stringResource(id = R.string.cancel_button)

        UniversalDialog(
            message = msgWhenClickExclamationNotOnLine,
            namePositiveButton = lookNotificationCenterText,
            title = titleInfo,
            quantityButton = 2,
            nameNegativeButton = cancelText,
            onNegativeClick = {
                showWarningNotificationDialog.value = false
            },
            onPositiveClick = {
                context.startActivity(Intent(context, NotificationCenter::class.java))
            },
        )
    }

    if (isNeedShowBottomSheet.value) {
        // The language setting is read on each recomposition while the sheet is visible and is
        // passed to the sheet as its locale code.
        val text = viewModel.checkSettingLang()
        ModalBottomCoach(
            localCode = text,
            onDismissRequest = {
                isNeedShowBottomSheet.value = false
            }
        )
    }
    // This runs in the composable body rather than in an effect, so the setter is called again on
    // every recomposition while the flag is set.
    if (navData.criticalOldVersion) {
        viewModel.setCriticalOldVersion(true)
    }
    //получение мастер ключа
    if (getMasterKeyState.value) {
        // The flag is cleared before navigating so that a recomposition triggered by the
        // navigation does not navigate a second time; popUpTo with inclusive removes the key list
        // entry itself from the back stack.
        getMasterKeyState.value = false
        navController.navigate(LoadingKeysNav(true)) {
            popUpTo(KeyListNav()) {
                inclusive = true
            }
        }
    }
    if (navData.updateKeys) {
        LaunchedEffect(key1 = Unit) {
            // For "ble" keys an update is requested only when the view model allows it, and
            // delivery is then checked; for any other type it is requested without that check.
            if (navData.typeKey == "ble") {
                if (viewModel.getReqUpdateAllowed()) {
                    viewModel.requestUpdateKeys(false)
                    viewModel.getNotifyReqUpdateWasDelivered()
                }
            } else {
                viewModel.requestUpdateKeys(false)
            }
        }
    }
    // An empty string means no code was passed; if no key matches the code, the let block is
    // skipped and nothing happens.
    if (navData.codeKeyForOpenDoor != "") {
        LaunchedEffect(key1 = Unit)
        {
            viewModel.getKeyByCode(navData.codeKeyForOpenDoor)?.let { key ->

                Timber.e("isOpenFromAwaKey -> ${isOpenFromAwaKeyState.value}")
                //для ключа эвакуации, открытого не из эвакуационной панели, создаем автоматическое открытие
                if (key.isAwaKey && !isOpenFromAwaKeyState.value) {
                    viewModel.addAutoOpen(key)
                } else {
                    startTimerAndOpenDoor(
                        viewModel = viewModel,
                        context = context,
                        key = key,
                        accessState = {
                            //вызываем окошко с сообщением, что откривается дверь удаленно
                            keyForOpenDoor.value = it
                            showAccessDialog.value = true
                        },
                        currentTimeTimer = {
                            timerTick(it)
                        }
                    )
                }
            }
        }

    }
    if (navData.codeMpForOpenDoor != "") {
        LaunchedEffect(key1 = Unit)
        {
            //по идеи я ожидаю CODE MP или UID
            (viewModel.getKeyByCodeMp(navData.codeMpForOpenDoor)
                ?: viewModel.getKeyByUid(navData.codeMpForOpenDoor))?.let { key ->
                if (key.isAwaKey && !isOpenFromAwaKeyState.value) {
                    viewModel.addAutoOpen(key)
                } else {
                    startTimerAndOpenDoor(
                        viewModel = viewModel,
                        context = context,
                        key = key,
                        accessState = {
                            keyForOpenDoor.value = it
                            showAccessDialog.value = true
                        },
                        currentTimeTimer = {
                            timerTick(it)
                        }
                    )
                }
            }
        }

    }

    // The evaluation conditions are checked once per entry into composition.
    if (navData.checkEvaluation) {
        LaunchedEffect(key1 = Unit) { viewModel.checkConditionsForEvaluation() }
    }

    // The partners' advert the server asks for (criticality 11)
    if (showAdDialog.value) {
        AdDialog(viewModel, context) { showAdDialog.value = false }
    }

    //видимость диалогового окна при критическом обновлении версии приложения
    if (criticalUpdateVersionDialog.value) {
        UniversalDialog(
            message = stringResource(id = R.string.go_to_update),
            namePositiveButton = stringResource(id = R.string.update),
            nameNegativeButton = stringResource(id = R.string.later),
            onNegativeClick = {
                criticalUpdateVersionDialog.value = false
            },
            onPositiveClick = {
                criticalUpdateVersionDialog.value = false
                openAppInGooglePlay(context)
            },
            quantityButton = 2
        )
    }
    //диалоговое окно удаленного домашнего открытия двери
    if (showAccessDialog.value && keyForOpenDoor.value != null) {
        // Both the key and its access field are forced non-null, so a key without access data
        // throws here.
        val access = keyForOpenDoor.value!!.access!!
        val type = access.type
        val message = access.message
        // время приходит в секундах, переводим в миллисекунды
        val time = "${access.time}000".toLong()
        // In onClickOK the stored key is read before being set to null, so that order must be
        // kept; onClickAndRequestUpdate hides the dialog but leaves keyForOpenDoor set.
        AccessDialog(
            message = message,
            timeToOpen = time,
            typeAccess = type,
            onClickCancel = {
                viewModel.wipeAllData()
                showAccessDialog.value = false
                viewModel.setShowControllerOpenDoor(false)
                keyForOpenDoor.value = null
            },
            onClickOK = {
                showAccessDialog.value = false
                viewModel.checkKeyAndStartOpen(context, keyForOpenDoor.value!!)
                keyForOpenDoor.value = null
            },
            onClickAndRequestUpdate = {
                showAccessDialog.value = false
                viewModel.wipeAllData()
            }
        )
    }
}

/**
 * Opens the store page for this app's package through the market scheme; NEW_TASK lets a
 * non-Activity context start it, and if no app handles the intent, the exception is caught and
 * only logged.
 */
private fun openAppInGooglePlay(context: Context) {
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("market://details?id=" + context.packageName)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    } catch (e: Exception) {
        Timber.e(e.message.toString())
    }
}
