/*
 * Keeps two composable lambdas as single shared values so callers reuse the same instances: a
 * white back-arrow icon and a 1dp divider in colorBackgroundControler.
 */
package com.prinonex.widget.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.prinonex.widget.theme.colorBackgroundControler
import com.prinonex.widget.theme.white

object ComposableSingletonsKeySelectionViewKt {
    val lambda1: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = white)
    }

    /**
     * The LazyItemScope receiver means this can only run inside a lazy list's item content.
     */
    val lambda2: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(thickness = 1.dp, color = colorBackgroundControler)
    }
}
