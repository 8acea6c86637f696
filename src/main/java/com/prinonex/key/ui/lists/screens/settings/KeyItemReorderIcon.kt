package com.prinonex.key.ui.lists.screens.settings

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.white

/**
 * The handle drawn on a key or broadcast item while order mode is on; it uses the same up/down
 * arrows as the top bar's order-mode button.
 */
@Composable
fun KeyItemReorderIcon() {
    Icon(
        painter = painterResource(R.drawable.arrow_up_arrow_down),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = white
    )
}
