/*
 * Draws one settings row inside a lazy list: a divider, then a bold "device type" label and a
 * dropdown at opposite ends of the row. The dropdown shows the current value of typePanel with the
 * choices from typePanelList, and a pick writes back into typePanel, so the caller owns both
 * states and sees the change.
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.composables.core.rememberMenuState
import com.prinonex.key.R
import com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice.elements.DropDownMenu
import com.prinonex.key.ui.theme.grayField

@Composable
fun LazyItemScope.DeviceTypeItem(typePanel: MutableState<String>, typePanelList: MutableState<List<String>>) {
	HorizontalDivider(
		thickness = 1.dp,
		color = grayField
	)

	// The menu state is created with false and remembered across recompositions of this item.
	val deviceTypeMenuState = rememberMenuState(false)

	Row(
		modifier = Modifier
			.fillMaxWidth()
			.padding(
				start = 12.dp,
				top = 6.dp,
				end = 12.dp,
				bottom = 6.dp
			),
		horizontalArrangement = Arrangement.SpaceBetween,
		verticalAlignment = Alignment.CenterVertically
	) {
		// The label stays on one line and is cut with an ellipsis when space runs short, keeping a
		// 5dp gap before the dropdown.
		Text(
			modifier = Modifier.padding(
				start = 0.dp,
				top = 0.dp,
				end = 5.dp,
				bottom = 0.dp
			),
			text = stringResource(R.string.device_type),
			fontSize = 16.sp,
			fontWeight = FontWeight.Bold,
			softWrap = false,
			overflow = TextOverflow.Ellipsis,
			maxLines = 1
		)

		DropDownMenu(
			deviceTypeMenuState,
			typePanel.value,
			typePanelList.value,
			12.dp
		) {
			// The new value is stored in the shared state, which the dropdown reads as its shown
			// value on the next recomposition.
			typePanel.value = it
		}
	}
}
