/*
 * Renders a developer-mode switch for qualifying keys and passes its state to KeyDetailViewModel.
 * The switch state is read once from the view model, then written both locally and to the view
 * model on each toggle. Switching off also calls setStateSwitchLogout(false). The column fills the
 * available space and stacks its content at the bottom.
 */
package com.prinonex.key.ui.detail.fragment.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.prinonex.core.domain.entity.Key
import com.prinonex.key.R
import com.prinonex.key.ui.detail.viewmodel.KeyDetailViewModel
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.pink

/**
 * Shows a switch at the bottom of the 'key' screen, only for stand keys
 * (title contains "Стенд", icon "wheel", color "#ff656565").
 */
@Composable
fun DeveloperMode(viewModel: KeyDetailViewModel, key: Key?) {
        // Because remember has no keys, the initial getStateSwitch() value is kept across
        // recompositions, so later changes to the view model's stored value are not picked up
        // while this composable stays in composition.
        val isSwitchOn = remember { mutableStateOf(viewModel.getStateSwitch()) }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 32.dp)
                .padding(10.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The regex matches a capitalised or lowercase form anywhere in the title. All three
            // checks must pass; a null key leaves the column empty.
            if (key != null && key.title.contains("Стенд|стенд".toRegex()) &&
                key.icon == "wheel" && key.color == "#ff656565"
            ) {
                Row(
                    modifier = Modifier
                        .size(width = 346.dp, height = 40.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The checked value reads the local state, so the state must be written here
                    // or the switch would not move. Switching on leaves the logout flag unchanged.
                    Switch(
                        checked = isSwitchOn.value,
                        onCheckedChange = {
                            isSwitchOn.value = it
                            viewModel.setSwitchState(it)
                            if (it == false)
                                viewModel.setStateSwitchLogout(false)
                        },
                        colors = SwitchDefaults.colors(checkedThumbColor = pink)
                    )

                    // The label sits to the right of the switch, and both are centred in the fixed
                    // 346×40 dp row.
                    Text(
                        text = stringResource(R.string.justSwitch),
                        style = DarkTypography.body1
                    )
                }

            }
        }

}
