/*
 * Renders an edit form for a Broadcast: a name field, a colour grid, an icon grid and a save row.
 * Each edit updates local Compose state and is also written straight into the passed broadcast
 * object. Colour and icon edits are forwarded to the view model as well, but name edits are not.
 * Tapping save calls viewModel.updateItemParams and then sets a flag that adds
 * SubscribeSaveKeyEvent to the composition, passing it the same view model, nav controller and
 * broadcast.
 */
package com.prinonex.key.ui.detail.fragment.elements.cards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.prinonex.core.domain.entity.Broadcast
import com.prinonex.key.R
import com.prinonex.key.ui.detail.fragment.elements.ColorPickerGrid
import com.prinonex.key.ui.detail.fragment.elements.IconPickerGrid
import com.prinonex.key.ui.detail.fragment.elements.KeyNameTextField
import com.prinonex.key.ui.detail.fragment.elements.colourSaver
import com.prinonex.key.ui.detail.fragment.elements.iconId
import com.prinonex.key.ui.detail.fragment.elements.iconSaver
import com.prinonex.key.ui.detail.fragment.elements.iconString
import com.prinonex.key.ui.detail.viewmodel.KeyDetailViewModel
import com.prinonex.key.ui.lists.screens.broadcast.saveColor
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.util.extensions.toHexString

@Composable
fun EditBroadcastContent(
    viewModel: KeyDetailViewModel,
    navController: NavController,
    broadcast: Broadcast,
    ) {
    // Held with rememberSaveable and colourSaver, so the chosen colour outlives configuration
    // changes. It starts from saveColor(broadcast), not from a default.
    var currentlySelectedColor: Color by rememberSaveable(saver = colourSaver()) {
        mutableStateOf(
            saveColor(broadcast),
        )
    }

    // The icon is kept as an Int id converted from the broadcast's icon string by iconId, and
    // iconString converts it back on selection.
    var selectedIcon: Int by rememberSaveable(saver = iconSaver()) {
        mutableIntStateOf(broadcast.icon.iconId())
    }
    // Plain remember, so this value resets to broadcast.nickname whenever the composition is
    // recreated, unlike the colour and icon state.
    var nickname by remember { mutableStateOf(broadcast.nickname) }
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(20.dp, vertical = 15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column {
            androidx.compose.material3.Text(
                text = stringResource(id = R.string.name_broadcast),
                fontWeight = FontWeight(500),
            )
            // The broadcast object is mutated directly on every keystroke. This is the only route
            // by which a new name reaches the save path, since the view model is not called here.
            KeyNameTextField(nickname, nickname) { newValue ->
                nickname = newValue
                broadcast.nickname = newValue
            }
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            androidx.compose.material3.Text(
                text = stringResource(id = R.string.change_color_broadcast),
                fontWeight = FontWeight(500),
            )
            // The order matters little, but all three stores are updated: local state redraws the
            // grid selection, the view model receives the Color, and the broadcast gets it as a
            // hex string.
            ColorPickerGrid(currentlySelectedColor, { colour ->
                currentlySelectedColor = colour
                viewModel.setColorBroadcast(colour)
                broadcast.color = colour.toHexString()
            }, modifier = Modifier.align(Alignment.CenterHorizontally))
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            androidx.compose.material3.Text(
                text = stringResource(id = R.string.change_icon_broadcast),
                fontWeight = FontWeight(500),
            )
            IconPickerGrid(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                selectedIcon,
                { value ->
                    selectedIcon = value
                    // As with colour, the view model gets the Int id while the broadcast stores
                    // the string form.
                    viewModel.setIconBroadcast(value)
                    broadcast.icon = value.iconString()
                },
            )
        }
    }
    // The divider sits outside the form Column, so its placement depends on the parent layout.
    HorizontalDivider(
        modifier = Modifier.padding(1.dp),
        thickness = DividerDefaults.Thickness,
        color = DividerDefaults.color,
    )
    // Once set, this flag never returns to false here. Later taps still call updateItemParams but
    // do not re-enter SubscribeSaveKeyEvent, which is already composed.
    var checkRequest by remember { mutableStateOf(false) }
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable(onClick = {
                    viewModel.updateItemParams()
                    checkRequest = true
                }),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.save),
            modifier = Modifier.padding(start = 0.dp, end = 0.dp, top = 12.dp, bottom = 12.dp),
            color = pink,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
    // SubscribeSaveKeyEvent joins the composition only after the first save tap, so it always runs
    // after updateItemParams has been called.
    if (checkRequest) {
        SubscribeSaveKeyEvent(viewModel, navController, broadcast = broadcast)
    }
}
