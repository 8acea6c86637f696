/*
 * Shows a rating prompt inside AlertDialogTheme as a column: a centered message, then two
 * full-width text buttons, each preceded by a thin black divider. The dialog never hides itself;
 * it only reports choices through its two callbacks, so the caller owns whether it is shown. The
 * rate button calls onClickRate and then onDismissRequest, while the cancel button calls only
 * onDismissRequest. A caller that hides the dialog in onDismissRequest therefore closes it after
 * either choice.
 */
package com.prinonex.key.ui.rating

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.AlertDialogTheme
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.blueText

@Composable
fun RateUsDialog(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    onClickRate: () -> Unit,
) {
    AlertDialogTheme {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The text fills the row's width, so TextAlign.Center centers it across the whole
                // dialog rather than within the text's own wrapped width.
                Text(
                    text = stringResource(id = R.string.need_rate_us),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = black,
                    textAlign = TextAlign.Center,
                    style = DarkTypography.h2
                )
            }
            // A Spacer has no size of its own, so the 15dp top padding gives it its height and
            // sets the gap between the message and the first divider.
            Spacer(modifier = Modifier.padding(top = 15.dp))
            Divider(color = black, thickness = 0.5.dp)
            Row(
                modifier =
                Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // One tap fires both callbacks in order, so the rate action runs while the caller
                // still treats the dialog as shown, and dismissal follows right after.
                TextButton(
                    onClick = {
                        onClickRate.invoke()
                        onDismissRequest.invoke()
                    },
                    modifier = Modifier
                        .fillMaxWidth(),
                ) {
                    // The label takes the Material 3 labelLarge style, written with its full
                    // package name, while the message uses DarkTypography.h2.
                    Text(
                        text = stringResource(id = R.string.rate_us),
                        color = blueText,
                        modifier = Modifier,
                        style = androidx.compose.material3.MaterialTheme.typography.labelLarge
                    )
                }
            }
            Divider(color = black, thickness = 0.5.dp)
            Row(
                modifier =
                Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Cancel only reports dismissal and never calls onClickRate.
                TextButton(
                    onClick = {
                        onDismissRequest.invoke()
                    },
                    modifier = Modifier
                        .fillMaxWidth(),
                ) {
                    Text(
                        text = stringResource(id = R.string.cancel),
                        color = blueText,
                        modifier = Modifier
                    )
                }
            }

        }
    }
}

/**
 * The preview passes no-op callbacks, so tapping either button in the preview has no effect.
 */
@Preview
@Composable
fun Prv(modifier: Modifier = Modifier) {
    RateUsDialog(onDismissRequest = {}, onClickRate = {})
}
