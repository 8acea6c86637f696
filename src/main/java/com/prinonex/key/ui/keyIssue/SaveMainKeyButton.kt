/*
 * Shows a pink full-width Save button that replaces its label with a white spinner and then passes
 * the tap to the caller. The spinner flag is local remembered state. It is set to true before
 * onClick runs, and nothing here sets it back, so the spinner stays while this composable remains
 * in the composition.
 */
package com.prinonex.key.ui.keyIssue

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.prinonex.key.R
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.shape
import com.prinonex.key.ui.theme.white

@Composable
fun SaveMainKeyButton(onClick: () -> Unit) {


    // remember keeps the flag across recompositions; it starts false, so the label shows first.
    var showCircularProgressIndicator by remember { mutableStateOf(false) }

    // The row is 95% of the available width, and the button fills the row.
    Row(
        modifier = Modifier.fillMaxWidth(0.95f).padding(top = 15.dp, bottom = 20.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The button stays enabled, so each further tap calls onClick again while the spinner
        // shows.
        Button(
            onClick = {
                showCircularProgressIndicator = true
                onClick()

            },
            modifier = Modifier.fillMaxSize().height(40.dp),
            shape = shape.medium,
            colors = ButtonDefaults.buttonColors(backgroundColor = pink)) {

            if (!showCircularProgressIndicator){
                Text(
                    text = stringResource(id = R.string.save),
                    color = background,
                    textAlign = TextAlign.Center,
                    style = DarkTypography.body1
                )
            }
            else{
                // At 32dp, the spinner fits inside the 40dp-high button.
                CircularProgressIndicator(
                    modifier = Modifier.size(32.dp),
                    color = white
                )
            }

        }
    }
}
