/*
 * Draws a full-width card that shows one localized hint string on a rounded whiteBlend background;
 * it takes no parameters and keeps no state, so every call renders the same content.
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

@Composable
fun CallHintCard(){
    // The background comes after fillMaxWidth, so the shaped fill spans the whole width; the
    // Column adds no padding of its own.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = whiteBlend,
                shape = shape.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    )
    {
        // Padding on the Row sits inside the background, giving 18.dp of inset on every side of
        // the text.
        Row(
            modifier = Modifier.padding(18.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        )
        {
            // TextAlign.Left aligns wrapped lines to the left even in right-to-left locales,
            // unlike TextAlign.Start.
            Text(
                text = stringResource(id = R.string.call_hint_text),
                textAlign = TextAlign.Left
            )
        }
    }
}
