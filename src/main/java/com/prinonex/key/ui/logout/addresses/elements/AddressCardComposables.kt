/*
 * Holds four reusable pieces of row content for Compose, each showing one localized string
 * resource as black, centered text. They are stored as values, so the same lambda can be passed
 * into any RowScope content slot.
 */
package com.prinonex.key.ui.logout.addresses.elements

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.prinonex.key.R
import com.prinonex.key.ui.theme.black

object AddressCardComposables {

    /**
     * The four lambdas differ only in their string resource. stringResource is resolved during
     * composition, so the text follows the current configuration's locale.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.balance),
            color = black,
            textAlign = TextAlign.Center
        )
    }
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.reconciliation),
            color = black,
            textAlign = TextAlign.Center
        )
    }
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.payment),
            color = black,
            textAlign = TextAlign.Center
        )
    }
    internal val lambda_4: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.application),
            color = black,
            textAlign = TextAlign.Center
        )
    }
}
