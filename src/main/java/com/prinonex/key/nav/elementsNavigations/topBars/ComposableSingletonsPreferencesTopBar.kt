/*
 * Holds two reusable composable lambdas: a white back-arrow icon and a default badge.
 */
package com.prinonex.key.nav.elementsNavigations.topBars

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.prinonex.key.ui.theme.white

internal object ComposableSingletonsPreferencesTopBarKt {
  /**
   * Only draws the arrow; it has no click handling, and its content description is "Back".
   */
  val lambda_1: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = white)
  }

  /**
   * The BoxScope receiver matches the badge slot type of Material 3 BadgedBox.
   */
  val lambda_2: @Composable BoxScope.() -> Unit = {
    Badge()
  }
}
