package com.prinonex.key.ui.lists.screens.keys

import androidx.compose.runtime.Composable

/**
 * The failure screen's top bar slot. Like the success screen's, it is empty: the screen is left
 * by back.
 */
@Composable
fun KeyTopAppBar() {
}

/**
 * The failure screen's bottom bar slot, empty as well.
 */
@Composable
fun KeyNavigationBar() {
}
