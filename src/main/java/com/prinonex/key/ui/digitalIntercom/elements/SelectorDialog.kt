/*
 * Shows a modal list of strings, such as phone numbers or addresses, as centered buttons and
 * reports the chosen entries through a callback. SelectorDialog draws each entry and masks any
 * entry with eleven or more digits through formatPhoneNumber. The click handler still passes the
 * raw string on. The title resource decides the footer: the phone-number title adds a button that
 * hands back the whole list, and every title gets a button that calls onDismissRequest. Two
 * previews render one list of each kind.
 */
package com.prinonex.key.ui.digitalIntercom.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.prinonex.key.R
import com.prinonex.key.ui.theme.AlertDialogTheme
import com.prinonex.key.ui.theme.black
import androidx.compose.ui.graphics.Color
import com.prinonex.key.ui.theme.white

/**
 * onSelectNumber gets a one-element list when a single entry is tapped, or the whole buttonText
 * when the select-all button under the default title is pressed. titleText is a string resource id
 * and is compared by value to choose the footer, so any other id yields the cancel-only footer.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
fun SelectorDialog(
    onDismissRequest: () -> Unit,
    onSelectNumber: (List<String>) -> Unit,
    buttonText: List<String>,
    titleText: Int = R.string.number_select_title,
    cancelable: Boolean = false
) {
    AlertDialogTheme {
        Dialog(
            onDismissRequest = { onDismissRequest() },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        ) {
            // The card takes nine tenths of the width the dialog content offers, on a white
            // container.
            Card(
                modifier = Modifier
                    .fillMaxWidth(0.9f),
                colors = CardDefaults.cardColors(
                    containerColor = white
                ),
            ) {
                Column(
                    modifier = Modifier
                        .padding(top = 24.dp, bottom = 16.dp)
                        .padding(horizontal = 8.dp)
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top

                ) {
                    Text(
                        text = stringResource(id = titleText),
                        style = TextStyle(
                            fontWeight = FontWeight.W500,
                            fontSize = 20.sp,
                            textAlign = TextAlign.Center,
                            color = black
                        ),
                        modifier = Modifier
                            .padding(bottom = 16.dp)
                            .padding(horizontal = 16.dp)
                    )

                    // Buttons are stacked in a flow column, so entries wrap into further columns
                    // only if the height runs out.
                    FlowColumn(horizontalArrangement = Arrangement.Center) {
                        buttonText.forEach {
                            // tempString keeps the unformatted entry, separators included, so the
                            // click reports the original text rather than the masked label.
                            val tempString = it

                            var formatNumber: String

                            // The length test counts only the digits, separators excluded. Shorter
                            // entries are shown unchanged.
                            if (tempString.count { c -> c in '0'..'9' } >= 11)
                                // This branch is reached only with at least 11 digits, which the
                                // fixed substrings in formatPhoneNumber need. For example, "7
                                // (900) 123-45-67" has 11 digits and shows as "*-***-***-45-67".
                                formatNumber = formatPhoneNumber(tempString)
                            else
                                formatNumber = it


                            // Each tap wraps the raw entry in a one-element list, so the caller
                            // handles single picks and select-all picks through the same list
                            // type.
                            TextButton(
                                onClick = {
                                    onSelectNumber(listOf(tempString))
                                },

                                colors = ButtonDefaults.textButtonColors(
                                    containerColor = Color.Transparent,
                                    contentColor = black
                                )
                            ) {
                                Text(
                                    text = formatNumber,
                                    modifier = Modifier.fillMaxWidth(),
                                    color = black,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }

                    // A phone list can also call every number at once; every list can be
                    // cancelled, which is the only way out since back and outside taps do nothing.
                    if (titleText == R.string.number_select_title) {
                        // Hands back the full, unformatted list in its given order.
                        TextButton(
                            onClick = { onSelectNumber(buttonText) },
                            content = ComposableSingletonsSelectorDialog.lambda_1
                        )
                        TextButton(
                            onClick = { onDismissRequest() },
                            content = ComposableSingletonsSelectorDialog.lambda_2
                        )
                    } else {
                        // Any title other than the phone-number one gets only this dismissing
                        // button.
                        TextButton(
                            onClick = { onDismissRequest() },
                            content = ComposableSingletonsSelectorDialog.lambda_3
                        )
                    }
                }
            }
        }
    }
}

// Keeps only the digits and masks all but the last four of them.
private fun formatPhoneNumber(phoneNumber: String): String {


    // Strips every non-digit, so "+7 (900) 123-45-67" becomes "79001234567".
    val amountNumber = phoneNumber.replace("[^0-9]".toRegex(), "")

    // The digit indices 7–8 and 9–10 are fixed from the start of the digit string; with the
    // example above they give "45" and "67".
    return "*-***-***-${amountNumber.substring(7, 9)}-${
        amountNumber.substring(
            9,
            11
        )
    }"
}

@Preview
@Composable
fun PreviewNumberDialog() {
    // Uses the default title, so both the select-all and cancel buttons appear. Each 11-digit
    // entry is masked, so "77777777777" shows as "*-***-***-77-77".
    SelectorDialog(
        onDismissRequest = {},
        onSelectNumber = {},
        buttonText = listOf("77777777777", "75555555555", "73333333333")
    )
}

@Preview
@Composable
fun PreviewAddressDialog() {
    // The address title shows only the cancel button. The 10-digit entry stays unmasked, while the
    // 14-digit one takes digits at indices 7–10 and shows as "*-***-***-45-33".
    SelectorDialog(
        onDismissRequest = {},
        onSelectNumber = {},
        buttonText = listOf(
            "улица пушкина дом колотушкина",
            "1233223534",
            "23454634533453"
        ), titleText = R.string.address_select_title
    )
}
