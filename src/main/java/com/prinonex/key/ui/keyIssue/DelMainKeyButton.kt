/*
 * Draws a delete-key button that calls the supplied handler when tapped. It sits in a full-width,
 * centred row with vertical padding. The button uses the theme's medium shape, a white blend fill
 * and black label text.
 */
package com.prinonex.key.ui.keyIssue

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.black
import com.prinonex.key.ui.theme.shape
import com.prinonex.key.ui.theme.whiteBlend

@Composable
fun DelMainKeyButton(onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Bottom
    ) {
        Button(
            onClick = { onClick() },
            modifier = Modifier.fillMaxSize(),
            shape = shape.medium,
            colors = ButtonDefaults.buttonColors(containerColor = whiteBlend)
        ) {
            Text(text = stringResource(R.string.delete_a_key), color = black)
        }
    }
}
