/*
 * Draws the copy drawable as a pink 26dp icon, held in a composable lambda for slot parameters.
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
 * It uses the same drawable and tint as the call card copy icon but is 2dp larger. The null
 * contentDescription leaves it unlabeled for screen readers.
 */
val LinkFieldCardCopyIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.copy_image_26),
        modifier =
        Modifier.size(26.dp),
        contentDescription = null,
        tint = pink
    )
}
