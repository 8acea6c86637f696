package com.prinonex.key.ui.notifications.screens

import androidx.compose.material.DismissDirection
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

/**
 * An end-to-start swipe needs 40% of the swipe distance to dismiss. The other direction needs only
 * 15%.
 */
internal val FractionalDismissThreshold: (DismissDirection) -> ThresholdConfig = { direction: DismissDirection ->
    FractionalThreshold(
        if (direction == DismissDirection.EndToStart) 0.40f else 0.15f
    )
}
