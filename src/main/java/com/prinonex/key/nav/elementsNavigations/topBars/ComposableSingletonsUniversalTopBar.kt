/*
 * Holds a single reusable composable lambda that draws a white back-arrow icon.
 */
package com.prinonex.key.nav.elementsNavigations.topBars

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.prinonex.key.ui.theme.white

internal object ComposableSingletonsUniversalTopBarKt {
  /**
   * Only draws the icon, with no click handling of its own.
   */
  val lambda_1: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = white)
  }
}
