/*
 * Holds two empty composable lambdas for the successful door-opening screen; invoking either draws
 * nothing.
 */
package com.prinonex.key.ui.lists.screens.keys

import androidx.compose.runtime.Composable

object `ComposableSingletons$SuccessfulOpenDoorScreenKt` {
    internal val lambda_1: @Composable () -> Unit = {}

    internal val lambda_2: @Composable () -> Unit = {}
}
