package com.prinonex.key.ui.lists.screens.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.prinonex.key.R

/**
 * Label of the button under the settings list, which leaves the list (or first asks to save a new
 * order). Its color comes from the button's content color.
 */
@Composable
fun KeysAndBroadcastsListButtonLabel() {
    Text(
        text = stringResource(R.string.back),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
    )
}
