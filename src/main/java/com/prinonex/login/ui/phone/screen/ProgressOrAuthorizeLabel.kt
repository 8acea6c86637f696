/*
 * Fills a Row's content with one of two things, chosen by a boolean state: a white 20 dp spinner,
 * or the white "authorize" string at 15 sp. As a RowScope extension, it can be called only inside
 * a Row.
 */
package com.prinonex.login.ui.phone.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prinonex.login.R
import com.prinonex.login.theme.white

@Composable
internal fun RowScope.ProgressOrAuthorizeLabel(
    progressIndicator: State<Boolean>
) {
    // The state is true while a request runs, and checkRegisterPhone sets it just before
    // registerPhone. The label comes back once the state turns false.
    if (progressIndicator.readProgressIndicator()) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = white
        )
    } else {
        Text(
            text = stringResource(R.string.authorize),
            color = white,
            fontSize = 15.sp
        )
    }
}
