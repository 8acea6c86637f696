/*
 * Lists what an open call was configured with in one rounded panel: NumberConfigDetails resolves
 * three label strings and hands each, with its value, to NumberConfigRow, which lays them out as a
 * gray label on the left and a bold black value on the right. Values are shown exactly as passed.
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.shape
import com.prinonex.key.ui.theme.whiteBlend

/**
 * What an open call was set up with: the guest's number, the name given to it and until when it
 * opens the door, one labelled row each.
 */
@Composable
fun NumberConfigDetails(number: String, nickname: String, expirationDate: String) {
    // spacedBy puts 10dp only between consecutive rows, not above the first or below the last; the
    // outer spacing comes from the 18dp padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(whiteBlend, shape.medium)
            .padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        NumberConfigRow(stringResource(id = R.string.сontact_phone_number), number)
        NumberConfigRow(stringResource(id = R.string.nickname), nickname)
        // The expiry row uses the same validity label as DateTextCard, so both places name the
        // date the same way.
        NumberConfigRow(stringResource(id = R.string.validityPeriod), expirationDate)
    }
}

@Composable
private fun NumberConfigRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = label, color = gray)
        Text(text = value, color = black, fontWeight = FontWeight.Bold)
    }
}
