/*
 * Shows one editable option as a row with its icon, title and a switch, and turns each toggle into
 * pending edits held in three lists owned by the caller. optionsCurrent is only read, to learn
 * whether the type is already set. optionsAdd and optionsDel are updated so that a type is taken
 * out of one list before it goes into the other, and it is never added to a list that already
 * holds it.
 */
package com.prinonex.key.ui.detail.fragment.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.prinonex.key.ui.detail.fragment.OptionsUIForEdit
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.buttonBackground
import com.prinonex.key.ui.theme.greenSwitch
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.white

@Composable
fun SwitchOptionsUI(optionUI: OptionsUIForEdit, optionsCurrent: SnapshotStateList<String>, optionsAdd: SnapshotStateList<String>, optionsDel: SnapshotStateList<String>) {
	Row(
		Modifier
			.fillMaxWidth(),
		horizontalArrangement = Arrangement.SpaceBetween,
		verticalAlignment = Alignment.CenterVertically
	) {
		// Weight 1f gives the icon and title all the width the switch leaves, which keeps the
		// switch at the row's end.
		Row(
			modifier = Modifier
				.weight(1f),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.Top
		) {
			Icon(
				painter = painterResource(optionUI.icon),
				contentDescription = null,
				modifier = Modifier.padding(start = 15.dp),
				tint = pink
			)
			Text(text = stringResource(optionUI.title), modifier = Modifier.padding(start = 10.dp), color = black)
		}
		// switch ui
		Switch(
			checked = optionUI.active.value,
			onCheckedChange = {
				optionUI.active.value = it
				val type = optionUI.type
				val exists = optionsCurrent.contains(type)
				if (it) {
					// Turning on cancels any pending removal and queues an addition only for a
					// type not in optionsCurrent. For example, a current type switched off and
					// then on again ends up in neither list, so nothing changes.
					optionsDel.remove(type)
					if (!(exists))
						if (!optionsAdd.contains(type))
							optionsAdd.add(type)
				} else {
					optionsAdd.remove(type)
					// Turning off cancels any pending addition. A removal is queued for a type
					// already in optionsCurrent, and for "autoOpenAWA" even when it is not there.
					if (exists || type == "autoOpenAWA")
						if (!optionsDel.contains(type))
							optionsDel.add(type)
				}
			}, modifier = Modifier.padding(end = 15.dp),
			colors = SwitchDefaults.colors(
				checkedThumbColor = white,
				checkedTrackColor = greenSwitch,
				checkedBorderColor = Color.Transparent,
				uncheckedThumbColor = white,
				uncheckedTrackColor = buttonBackground.copy(alpha = 0.3f),
				uncheckedBorderColor = Color.Transparent,
				disabledCheckedTrackColor = greenSwitch
			)
		)
	}
	// Emitted after the row, so the divider follows it in whatever layout the caller places this
	// in.
	HorizontalDivider(
		modifier = Modifier.padding(1.dp),
	)
}
