/*
 * Registers two destinations that both show InitializationKeyList: one for KeyListScreenNav with
 * no data, and one for KeyListNav whose typed arguments are decoded and passed in as nav.
 */
package com.prinonex.key.nav.bottomBarNavigations

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.prinonex.key.nav.elementsNavigations.KeyListNav
import com.prinonex.key.nav.elementsNavigations.KeyListScreenNav
import com.prinonex.key.ui.lists.screens.keys.InitializationKeyList
import timber.log.Timber

fun NavGraphBuilder.navKeyList(navController: NavController) {

    // This route carries no arguments, so the same screen opens without nav data.
    composable<KeyListScreenNav> {

        InitializationKeyList(
            navController = navController
        )
    }

    composable<KeyListNav> {
        // toRoute rebuilds the KeyListNav instance from this back stack entry's arguments.
        val navData = it.toRoute<KeyListNav>()

        // Logs the decoded arguments at error priority.
        Timber.e("navData -> $navData")

        InitializationKeyList(
            navController = navController,
            nav = navData
        )
    }
}
