/*
 * Holds one composable lambda that fills a RowScope, such as a button's content slot, with the
 * black text OK.
 */
package com.prinonex.key.ui.digitalIntercom.alert

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.prinonex.key.ui.theme.black

/**
 * Static singletons for lambdas and composable functions
 */
internal object ComposableSingletonsAlertDialog {
    /**
     * The label is written directly in code rather than read from string resources, so it stays OK
     * in every locale.
     */
    val lambda_1: @Composable RowScope.() -> Unit = {
        Text(text = "OK", color = black)
    }
}
