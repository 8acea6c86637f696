/*
 * Wraps the shared top bar in a holder class and passes the stored navigation controller and title
 * through unchanged.
 */
package com.prinonex.key.ui.keyIssue

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.prinonex.login.ui.utils.UniversalTopBar

class GetKeyIssueViewTopBarContent(
    private val navController: NavController,
    private val title: String,

    ) {
    @Composable
    fun Content() {
        UniversalTopBar(navController, title)
    }
}
