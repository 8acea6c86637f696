/*
 * Draws one lazy-list row for the auto-opening lifetime: a divider, a slider card and a 10 dp
 * spacer. The card gets the current value from a caller-owned MutableIntState as a Float, and its
 * callback writes an Int back into the same state, so the slider and any other readers recompose
 * together.
 */
package com.prinonex.key.ui.detail.fragment.elements.screens.settingDevice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.prinonex.key.R
import com.prinonex.key.ui.possibilities.elements.SliderCard
import com.prinonex.key.ui.theme.grayField

class SettingDeviceLifeAutoOpenItem(private val lifeAutoOpen: MutableIntState ) {
    @Composable
    operator fun LazyItemScope.invoke(){
        HorizontalDivider(thickness = 1.dp, color = grayField)
        SliderCard(
            stringResource(R.string.lifetime_auto_opening),
            stringResource(R.string.time_auto_opening),
            Arrangement.Start,
            12.dp,
            lifeAutoOpen.intValue.toFloat()
        ) {
            // Stored as the Int the card hands back, and the slider reads it again as a Float on
            // the next recomposition.
            lifeAutoOpen.intValue = it
        }
        Spacer(Modifier.height(10.dp))
    }
}
