/*
 * Draws the copy drawable as a pink 24dp icon, held in a top-level composable lambda so callers
 * can pass it as a slot.
 */
package com.prinonex.key.ui.possibilities.elements

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.pink

/**
 * With a null contentDescription, the icon carries no label for screen readers.
 */
val CallFieldCardCopyIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.copy_image_26),
        modifier =
        Modifier.size(24.dp),
        contentDescription = null,
        tint = pink
    )
}
