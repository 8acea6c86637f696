package com.prinonex.key.ui.detail.fragment

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.prinonex.key.R
import com.prinonex.key.nav.elementsNavigations.topBars.UniversalTopBar

/**
 * Top bar of the key editing screen.
 */
internal class EditingAwaKeyTopBar(
    private val navController: NavController
) : @Composable () -> Unit {
    /**
     * Implemented as a composable function type so an instance can be passed wherever a top-bar
     * lambda is expected.
     */
    @Composable
    override fun invoke() {
        UniversalTopBar(navController, stringResource(id = R.string.issue_key))
    }
}
