/*
 * Shows the chosen start time as centered black text in a row; the MutableState is read during
 * composition, so any write to its value redraws the label.
 */
package com.prinonex.key.ui.broadcast.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.style.TextAlign

import com.prinonex.key.ui.theme.black

internal class TimeSelectedLabel(private val currTimeSelected: MutableState<String>) {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = currTimeSelected.value,
            color = black,
            textAlign = TextAlign.Center,
        )
    }
}
