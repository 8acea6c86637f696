package com.prinonex.key.ui.lists.ui_elements

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.prinonex.key.ui.SpinningProgressIndicator

/**
 * Shown in place of the key list while the view model's animationPreview is on, that is while
 * the stored keys are being read.
 */
@Composable
fun AnimationPreview(paddingValues: PaddingValues) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        contentAlignment = Alignment.Center
    ) {
        SpinningProgressIndicator()
    }
}
