/*
 * Lays out three label and value rows for the confirmation dialog, each through the private
 * CheckDataRow. The phone number is formatted by the key-issue view model before it is shown.
 */
package com.prinonex.key.ui.keyIssue.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.prinonex.key.R
import com.prinonex.key.ui.keyIssue.KeyIssueViewModel
import com.prinonex.key.ui.theme.LightCheckDataTypography

/**
 * The data the key is about to be given with, one labelled row each: the key's name, the phone
 * (formatted for currentCountryCode) and the validity.
 */
@Composable
fun CheckDataText(
    name: String?,
    numberPhone: String,
    keyTime: String,
    currentCountryCode: String,
    viewModel: KeyIssueViewModel
) {
    // Rows are 8dp apart and fill the width, so each value can sit at the right edge.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A null name shows as an empty value, leaving the label alone on its row.
        CheckDataRow(stringResource(R.string.key_name), name.orEmpty())
        // The number is formatted by the view model for the given country code, so the raw
        // numberPhone is not shown here.
        CheckDataRow(
            stringResource(R.string.сontact_phone_number),
            viewModel.getFormattedNumber(numberPhone, currentCountryCode)
        )
        CheckDataRow(stringResource(R.string.validityPeriod), keyTime)
    }
}

/**
 * Puts the label at the left and the value in bold at the right, both in the light check-data body
 * style and centred vertically.
 */
@Composable
private fun CheckDataRow(label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = label, style = LightCheckDataTypography.body1)
        Text(text = value, style = LightCheckDataTypography.body1, fontWeight = FontWeight.Bold)
    }
}
