/*
 * Composable lambdas for the consent-to-processing screen: a top bar with the localized title, a
 * lazy-list item body that shows the tinted logo between two spacers, and three text labels for
 * buttons. Each is stored as a value of composable function type, so a screen can pass it straight
 * into a slot parameter. The button labels take a RowScope receiver, so they fit any content slot
 * that supplies one, such as Material3 Button content.
 */
package com.prinonex.login.ui.consentProcessing

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.prinonex.login.R
import com.prinonex.login.theme.white
import com.prinonex.login.ui.utils.LoginTopBar

/**
 * stringResource resolves the title during composition, so the text follows the current
 * configuration's locale.
 */
val ConsentProcessingTopBar = @Composable {
    LoginTopBar(
        title = stringResource(id = R.string.consent_to_processing)
    )
}

/**
 * The LazyItemScope receiver means this can only run inside a lazy list item. A Spacer has no size
 * of its own, so its 60.dp top padding becomes 60dp of empty height above the logo.
 */
val consentProcessingContent: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.padding(top = 60.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // ColorFilter.tint uses SrcIn blending by default, which repaints every drawn pixel white
        // and keeps the image's shape; alpha(0.6f) then draws it at 60% opacity.
        Image(
            painter = painterResource(id = com.prinonex.core.R.drawable.logo_d_keys_white),
            contentDescription = "logo Brand",
            modifier = Modifier.alpha(0.6f),
            colorFilter = ColorFilter.tint(white)
        )
    }
    Spacer(modifier = Modifier.padding(top = 10.dp))
}

/**
 * All three labels use the same 16sp size, so they match when shown side by side.
 */
val ConsentProcessingButtonGoAhead: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.go_ahead),
        fontSize = 16.sp
    )
}

val ConsentProcessingButtonContinue: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.continue_button),
        fontSize = 16.sp
    )
}

val ConsentProcessingButtonOptOut: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.opt_out),
        fontSize = 16.sp
    )
}
