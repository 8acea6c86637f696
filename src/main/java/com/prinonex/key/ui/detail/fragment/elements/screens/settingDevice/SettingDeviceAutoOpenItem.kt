/*
 * Draws one lazy-list row for the auto-opening setting: a divider, then a bold label and a
 * dropdown offering the values 0 to 10. The chosen value is kept in a MutableState<String> passed
 * in by the caller, so the dropdown reads its current selection from that state and writes picks
 * back into it.
 */
package com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.composables.core.rememberMenuState
import com.prinonex.key.R
import com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.elements.DropDownMenu
import com.prinonex.key.ui.theme.grayField

class SettingDeviceAutoOpenItem(
    private val autoOpen: MutableState<String>
) {
    @Composable
    operator fun LazyItemScope.invoke(){
        HorizontalDivider(thickness = 1.dp, color = grayField)
        // Eleven options, "0" through "10", kept as strings because autoOpen holds a String;
        // selecting 7 stores "7".
        val bks = (0..10).map{it.toString()}
        // Remembered so the menu keeps its state across recompositions of this row.
        val state = rememberMenuState(false)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(R.string.auto_opening),
                fontWeight = FontWeight.Bold, fontSize = 16.sp
            )
            DropDownMenu(state = state, selectedItem = autoOpen.value, options = bks){
                // Writing the shared state recomposes every reader of autoOpen, including this
                // dropdown's selectedItem.
                autoOpen.value = it
            }
        }
    }
}
