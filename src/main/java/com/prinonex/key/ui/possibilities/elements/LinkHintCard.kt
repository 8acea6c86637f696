/*
 * Shows a fixed hint about the open link: one paragraph from a string resource inside a full-width
 * rounded panel, with no parameters and no state.
 */
package com.prinonex.key.ui.possibilities.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.shape
import com.prinonex.key.ui.theme.whiteBlend

/**
 * The open-link counterpart of CallHintCard: one paragraph on what the link does.
 */
@Composable
fun LinkHintCard() {
    // The panel fills the width and centres its single row; the 18dp padding sits on the row,
    // inside the background, so the text keeps clear of the rounded edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = whiteBlend,
                shape = shape.medium
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.padding(18.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // Left alignment keeps each wrapped line flush with the left edge, even though the row
            // holding the text is centred.
            Text(
                text = stringResource(id = R.string.link_hint_text),
                textAlign = TextAlign.Left
            )
        }
    }
}
