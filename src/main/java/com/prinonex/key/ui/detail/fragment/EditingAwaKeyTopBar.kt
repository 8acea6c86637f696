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
) {
    /**
     * invoke makes the instance callable like a composable.
     */
    @Composable
    operator fun invoke() {
        UniversalTopBar(navController, stringResource(id = R.string.issue_key))
    }
}
