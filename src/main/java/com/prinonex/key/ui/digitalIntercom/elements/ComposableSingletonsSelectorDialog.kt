/*
 * Holds three composable lambdas that fill a RowScope with a full-width, centered black text label
 * read from string resources. stringResource only works during composition, so each label is
 * looked up when its lambda runs inside one.
 */
package com.prinonex.key.ui.digitalIntercom.elements

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.prinonex.key.R
import com.prinonex.key.ui.theme.black

/**
 * Static singletons for lambdas and composable functions
 */
internal object ComposableSingletonsSelectorDialog {
    /**
     * Shows the call_everyone string; fillMaxWidth plus center alignment centers the text across
     * the whole row, not just within its own width.
     */
    val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.call_everyone),
            modifier = Modifier.fillMaxWidth(),
            color = black,
            textAlign = TextAlign.Center
        )
    }
    /**
     * Same layout as lambda_1, but with the cancel_button string.
     */
    val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.cancel_button),
            modifier = Modifier.fillMaxWidth(),
            color = black,
            textAlign = TextAlign.Center
        )
    }
    /**
     * Identical to lambda_2: both show cancel_button with the same modifier, color and alignment.
     */
    val lambda_3: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.cancel_button),
            modifier = Modifier.fillMaxWidth(),
            color = black,
            textAlign = TextAlign.Center
        )
    }
}
