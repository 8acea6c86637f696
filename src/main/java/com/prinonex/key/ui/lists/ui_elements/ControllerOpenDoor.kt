package com.prinonex.key.ui.lists.ui_elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.prinonex.core.domain.entity.Key
import com.prinonex.key.R
import com.prinonex.key.ui.lists.viewModels.KeyListViewModel

/**
 * The overlay shown while the key list opens a door for key (the view model's
 * showControllerOpenDoor). Its text names the route the view model takes: an auto-opening for an
 * AWA key not opened from the AWA panel, Bluetooth for a key with neither mqtt nor info, else the
 * server.
 */
@Composable
fun ControllerOpenDoor(model: KeyListViewModel, key: Key, isOpenFromAwaKey: Boolean) {
    val text = when {
        key.isAwaKey && !isOpenFromAwaKey -> stringResource(R.string.adding_auto_opening)
        key.mqtt == "" && key.info == "" -> stringResource(R.string.call_open_door_ble)
        else -> stringResource(R.string.openDoor)
    }
    ShowControllerOpenDoor(text = text)
}
