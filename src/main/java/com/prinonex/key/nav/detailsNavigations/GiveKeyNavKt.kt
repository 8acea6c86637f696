/*
 * Registers the GiveKeyNav destination in a navigation graph. Each visit gets a Hilt-provided
 * KeyIssueViewModel, rebuilds the route arguments, and renders GetKeyIssueView with a title chosen
 * by whether a parent key was passed.
 */
@file:JvmName("GiveKeyNavKt")

package com.prinonex.key.nav.detailsNavigations

import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.prinonex.key.R
import com.prinonex.key.ui.keyIssue.GetKeyIssueView
import com.prinonex.key.ui.keyIssue.KeyIssueViewModel

fun NavGraphBuilder.navGiveKey(navController: NavController) {
    composable<GiveKeyNav> { backStackEntry ->
        val keyIssueViewModel: KeyIssueViewModel = hiltViewModel()
        // toRoute decodes the GiveKeyNav instance from this entry's saved arguments.
        val arg: GiveKeyNav = backStackEntry.toRoute()
        // A non-null parentKey selects the settings-change title and forwards the parent key and
        // backstackMainKeyIssue. Otherwise those parameters fall back to GetKeyIssueView's
        // defaults.
        if (arg.parentKey != null) {
            val title = stringResource(R.string.change_setting_key)
            GetKeyIssueView(
                navController,
                keyIssueViewModel,
                arg.codeKey,
                arg.parentKey,
                arg.backstackMainKeyIssue,
                title
            )
        } else {
            val title = stringResource(R.string.issue_key)
            GetKeyIssueView(
                navController,
                keyIssueViewModel,
                arg.codeKey,
                title = title
            )
        }
    }
}
