/*
 * Draws a card with a centred title, a centred message, a divider and a full-width "Скрыть"
 * button, stacked top to bottom on a rounded light background. It holds no state: the caller
 * supplies both texts and decides what the button does through onClick. If onClick is omitted, the
 * button does nothing.
 */
package com.prinonex.key.ui.logout.issue.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.LightTypography
import com.prinonex.key.ui.theme.shape
import com.prinonex.key.ui.theme.whiteBlend

/**
 * The title is set in LightTypography.h3 and the message in the default style, so the title stands
 * out.
 */
@Composable
fun AccessEquipmentCard(
    title: String,
    message: String,
    onClick: () -> Unit = {}
){
    // The 0.95 width fraction leaves a margin on each side of the rounded whiteBlend background.
    Column(
        modifier = Modifier
            .fillMaxWidth(.95f)
            .background(color = whiteBlend, shape = shape.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 5.dp),
                textAlign = TextAlign.Center,
                style = LightTypography.h3,
            )
        }

        // Spacer has no size of its own, so its 8.dp padding on every side makes a 16.dp gap
        // between title and message.
        Spacer(modifier = Modifier.padding(8.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = message,
                modifier = Modifier.padding(horizontal = 5.dp),
                textAlign = TextAlign.Center,
            )
        }

        HorizontalDivider(
            modifier = Modifier.padding(top = 10.dp),
            thickness = 1.dp,
            color = black,
        )

        // The button fills the card's width, so the whole strip below the divider responds to
        // taps.
        TextButton(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text("Скрыть", style = LightTypography.h3, color = black,)
        }
    }
}
