/*
 * Shows a modal confirmation before an account is deleted. DeleteAccountDialog gets six paragraphs
 * from getDeleteAccountText, with the last one formatted with the phone number, and stacks them in
 * a gray card above a cancel button and an accept button. Tapping outside the dialog, pressing
 * back and pressing cancel all call onDismiss, and only the accept button calls onAccept. The
 * dialog keeps no state of its own, so it stays on screen until the caller stops composing it.
 */
package com.prinonex.key.ui.logout.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.prinonex.key.R
import androidx.compose.material3.MaterialTheme
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.shape
import com.prinonex.key.ui.theme.white

@Composable
fun DeleteAccountDialog(
    numberPhone: String,
    onDismiss: () -> Unit,
    onAccept: () -> Unit,
) {
    // stringResource is composable, so the list is built again from resources on every
    // recomposition rather than cached.
    val deleteAccountTextList = getDeleteAccountText(numberPhone)

    Dialog(
        onDismissRequest = onDismiss,
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = shape.medium,
            colors = CardDefaults.cardColors(
                containerColor = gray
            ),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each paragraph gets a 15 dp spacer above it, so the six paragraphs give six
                // gaps, and the first gap sits below the column's 10 dp padding.
                deleteAccountTextList.forEach { text ->
                    Spacer(modifier = Modifier.height(15.dp))
                    Text(
                        text = text,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Start,
                    )
                }

                // Keeps the buttons 15 dp below the last paragraph, matching the spacing between
                // paragraphs.
                Spacer(modifier = Modifier.height(15.dp))
                // The Row has no width modifier, but both buttons use weight(1f), so the two
                // buttons split the column's width equally.
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The padding comes after weight, so the 5 dp gap is taken from the cancel
                    // button's own half and its visible body ends up 5 dp narrower than the accept
                    // button.
                    Button(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 0.dp, top = 0.dp, end = 5.dp, bottom = 0.dp),
                        onClick = { onDismiss() },
                        shape = shape.medium,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = pink,
                        ),
                    ) {
                        Text(
                            text = stringResource(R.string.delete_account_cancel),
                            style = MaterialTheme.typography.labelMedium
                        )
                    }

                    Button(
                        modifier = Modifier
                            .weight(1f),
                        onClick = { onAccept() },
                        shape = shape.medium,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = white,
                        ),
                    ) {
                        Text(
                            text = stringResource(R.string.delete_account_accept),
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
            }
        }
    }
}

/**
 * Returns the resolved strings in display order, and only the sixth one uses numberPhone as a
 * format argument.
 */
@Composable
private fun getDeleteAccountText(
    numberPhone: String,
): List<String> {
    return listOf(
        stringResource(R.string.delete_account_text_1),
        stringResource(R.string.delete_account_text_2),
        stringResource(R.string.delete_account_text_3),
        stringResource(R.string.delete_account_text_4),
        stringResource(R.string.delete_account_text_5),
        stringResource(R.string.delete_account_text_6, numberPhone)
    )
}
