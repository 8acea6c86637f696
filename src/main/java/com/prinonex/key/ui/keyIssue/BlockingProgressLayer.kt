/*
 * Shows a transparent spinner dialog that blocks the screen and runs the given load action once
 * when it first appears.
 */
package com.prinonex.key.ui.keyIssue

import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color

@Composable
fun BlockingProgressLayer(onLoad: () -> Unit) {
    // Runs once when the layer first appears, not on every recomposition.
    LaunchedEffect(Unit) {
        onLoad()
    }
    AlertDialog(
        onDismissRequest = {},
        buttons = {},
        text = { CircularProgressIndicator() },
        backgroundColor = Color.Transparent
    )
}
