/*
 * Renders one lazy-list item for the device shutdown setting: a switch plus two time fields that
 * mark the start and end of a block window. The caller owns the three MutableState values and
 * passes them in, so every edit made here is visible to the caller. On each composition, Content
 * first normalises both time strings through the view model and then draws the switch and the two
 * TimeText fields. Turning the switch off resets both times to "00:00".
 */
package com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.prinonex.key.R
import com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.elements.TimeText
import com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.viewModels.SettingDeviceViewModel
import com.prinonex.key.ui.theme.grayField
import com.prinonex.key.ui.theme.greenSwitch
import com.prinonex.key.ui.theme.white

/**
 * Holds references to the caller's state objects rather than copies, so writes here update the
 * caller's screen too.
 */
internal class SettingDeviceItemContent(
    private val viewModel: SettingDeviceViewModel,
    private val blockFrom: MutableState<String>,
    private val blockTo: MutableState<String>,
    private val switchState: MutableState<Boolean>,
) {
    @Composable
    fun LazyItemScope.Content() {
        HorizontalDivider(thickness = 1.dp, color = grayField)
        // "0" and "1" mean no time set; plain numbers are seconds and get formatted as a time
        blockFrom.value = if (blockFrom.value != "0" && blockFrom.value != "1") if (blockFrom.value.contains(":")) blockFrom.value else viewModel.convertSecondsToTime(blockFrom.value.toInt()) else "00:00"
        // The end time follows the same rules, checked separately, so one bound can be set while
        // the other reads "00:00".
        blockTo.value = if (blockTo.value != "0" && blockTo.value != "1") if (blockTo.value.contains(":")) blockTo.value else viewModel.convertSecondsToTime(blockTo.value.toInt()) else "00:00"

        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.device_shutdown),
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp
                )
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 5.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // The switch writes only switchState, but unchecking also clears both times.
                    // Checking it again leaves them at "00:00" until the user picks new values.
                    Switch(
                        checked = switchState.value,
                        onCheckedChange = { isChecked ->
                            switchState.value = isChecked
                            if (!isChecked) {
                                // Set blockFrom and blockTo to initial values
                                blockFrom.value = "00:00"
                                blockTo.value = "00:00"
                            }
                        },
                        modifier = Modifier.scale(1.5f),
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = white.copy(alpha = 1f),
                            checkedTrackColor = greenSwitch,
                            checkedTrackAlpha = 0.9f
                        )
                    )
                    // The field is disabled while the switch is off. A picked value goes straight
                    // into blockFrom and contains a colon, so the normalisation above keeps it on
                    // recomposition.
                    TimeText(
                        blockFrom.value,
                        enabled = switchState.value
                    ) { block -> blockFrom.value = block }
                    Text(
                        text = "-",
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                    )
                    // Mirrors the start field: it is enabled by the same switch and writes its
                    // result into blockTo.
                    TimeText(
                        blockTo.value,
                        enabled = switchState.value
                    ) { block -> blockTo.value = block }
                }
            }
        }
    }
}
