/*
 * Holds one reusable composable lambda that draws a default Material 3 Badge inside a BoxScope.
 */
package com.prinonex.key.nav.elementsNavigations.topBars

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composable

internal object ComposableSingletonsKeysAndBroadcastTopBarKt {
  val lambda_1: @Composable BoxScope.() -> Unit = {
    Badge()
  }
}
