/*
 * Holds two composable lambdas for an exit control: one that draws nothing and one that lays out a
 * centered, full-width row with a pink exit icon, a small gap and the pink exit label. Neither
 * lambda keeps state, and callers supply them as slot content.
 */
package com.prinonex.key.ui.logout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.prinonex.key.R
import com.prinonex.key.ui.theme.pink

internal object `ComposableSingletons$AccountKt` {

    /**
     * Draws nothing, for a composable slot that must be filled but should stay empty.
     */
    val `lambda-1`: @Composable () -> Unit = { }

    /**
     * Nests its own full-width Row inside the caller's RowScope, so the icon and label stay
     * centered as one group whatever arrangement the caller uses.
     */
    val `lambda-2`: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The icon and the text both use pink, so the pair reads as one control.
            Icon(painter = painterResource(id = R.drawable.ic_exit_14x21),
                contentDescription = "exit",
                tint = pink)
            // A Spacer with no size but 5dp start padding takes up 5dp of width, which sets the
            // gap between icon and label.
            Spacer(modifier = Modifier.padding(start = 5.dp))
            Text(
                text = stringResource(id = R.string.exit_button),
                color = pink,
                textAlign = TextAlign.Center,
            )
        }
    }
}
