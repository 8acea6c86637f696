/*
 * Fills a pin-code confirmation button's row with either a centered "accept" label or a small 20
 * dp spinner. It reads a Boolean State during composition, so the content recomposes whenever the
 * caller flips that flag.
 */
package com.prinonex.login.ui.pinCod.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prinonex.login.R
import com.prinonex.login.theme.white

@Composable
internal fun RowScope.EnterPinCodeButtonContent(progressIndicator: State<Boolean>) {
    // While the flag is false, only the label shows; once it turns true, the spinner replaces the
    // label, so the two are never drawn together.
    if (!progressIndicator.value) {
        Text(
            text = stringResource(R.string.accept),
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontSize = 15.sp,
            textAlign = TextAlign.Center
        )
    } else {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = white
        )
    }
}
