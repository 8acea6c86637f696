package com.prinonex.key.ui.keyIssue

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prinonex.core.domain.entity.ParentKey
import com.prinonex.key.ui.theme.StemRegular
import com.prinonex.key.ui.theme.greenSwitch

/**
 * One option chosen for the key, given in its quoted form (such as "\"key\""): its name and a
 * switch that is on while the option is chosen and not marked for deletion. Switching off hands
 * the bare name to remove; switching on hands it to accept, except a video call while the key's
 * forwards are used up (factCountForwards has reached maxCountForwards). The switch works only
 * while isIntercomFree.
 */
@Composable
fun ToggleService(
    option: String,
    isIntercomFree: Boolean,
    parentKey: ParentKey?,
    context: Context,
    oldAvailableOptions: List<String>,
    optionsToDelete: List<String>,
    maxCountForwards: Int,
    factCountForwards: Int,
    accept: (String) -> Unit,
    remove: (String) -> Unit
) {
    val name = option.trim('"')
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 5.dp, top = 5.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = name, color = Color.White, fontSize = 14.sp, fontFamily = StemRegular)
        Switch(
            checked = !optionsToDelete.contains(option),
            onCheckedChange = { checked ->
                if (!checked) {
                    remove(name)
                } else if (name != "videoCallNew" || factCountForwards < maxCountForwards) {
                    accept(name)
                }
            },
            enabled = isIntercomFree,
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = greenSwitch,
                checkedTrackAlpha = 0.9f
            )
        )
    }
}
