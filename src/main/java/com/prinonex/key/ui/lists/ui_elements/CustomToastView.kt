/*
 * Draws a toast-like message: a rounded surface inside a full-size Box, positioned by the caller's
 * alignment.
 */
package com.prinonex.key.ui.lists.ui_elements

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.colorBackgroundControler
import com.prinonex.key.ui.theme.white

/**
 * A toast-like label drawn over the list at alignment, kept clear of the bars by paddingValues.
 * It shows while it is composed; the caller decides when.
 */
@Composable
fun CustomToastView(alignment: Alignment, text: String, paddingValues: PaddingValues) {
    // fillMaxSize lets alignment place the label anywhere on the screen; for example,
    // Alignment.BottomCenter puts it at the bottom. paddingValues, then an extra 20dp, keep it
    // clear of the bars and the edges.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(20.dp),
        contentAlignment = alignment
    ) {
        // The surface wraps only the text, so the label is as wide as its content, up to the Box's
        // padded width.
        Surface(
            shape = RoundedCornerShape(12.dp),
            color = colorBackgroundControler,
        ) {
            // The text is centred and padded 16dp at the sides and 10dp top and bottom. Long text
            // wraps within the available width.
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                color = white,
                textAlign = TextAlign.Center,
                style = DarkTypography.body1
            )
        }
    }
}
