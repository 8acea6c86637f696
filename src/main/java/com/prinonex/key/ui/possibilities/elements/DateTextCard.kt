/*
 * Shows the date until which the open link stays valid as one rounded row, with the label on the
 * left and the date in bold on the right, exactly as the caller passes the string; nothing here
 * parses or formats it.
 */
package com.prinonex.key.ui.possibilities.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.shape
import com.prinonex.key.ui.theme.whiteBlend

/**
 * Shows until when the open link works: the "Valid until" label and the date as the server gave
 * it.
 */
@Composable
fun DateTextCard(date: String) {
    // SpaceBetween pushes the two texts to opposite ends, so a longer date grows leftwards toward
    // the label.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(whiteBlend, shape.medium)
            .padding(18.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = stringResource(id = R.string.validityPeriod), color = black)
        Text(text = date, color = black, fontWeight = FontWeight.Bold)
    }
}
