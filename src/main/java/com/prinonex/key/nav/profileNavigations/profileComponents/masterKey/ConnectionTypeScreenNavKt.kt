/*
 * Registers six destinations on a navigation graph, each keyed by a serializable route type and
 * showing one master-key screen with the caller's NavController. Two routes rebuild their argument
 * objects from the back stack entry with toRoute, and three get Hilt view models scoped to their
 * own entry.
 */
@file:JvmName("ConnectionTypeScreenNavKt")

package com.prinonex.key.nav.profileNavigations.profileComponents.masterKey

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute

import com.prinonex.key.ui.logout.issue.ConnectionTypeScreen
import com.prinonex.key.ui.logout.issue.GetMasterKey
import com.prinonex.key.ui.logout.issue.GetMasterKeyByQr
import com.prinonex.key.ui.logout.issue.GetMasterKeyByQrInfo
import com.prinonex.key.ui.logout.issue.GetMasterKeySubscription
import com.prinonex.key.ui.logout.issue.elements.InfoMasterKey
import com.prinonex.key.ui.logout.issue.viewModel.MasterKeySubscriptionViewModel
import com.prinonex.key.ui.logout.viewmodel.LogoutViewModel

/**
 * Must be called inside a NavHost builder, and the same navController goes to every screen
 * registered here.
 */
fun NavGraphBuilder.navGetMasterKey(navController: NavController) {
    composable<ConnectionTypeScreenNav> {
        ConnectionTypeScreen(navController = navController)
    }

    composable<GetMasterKeySubscriptionNav> {
        val model = hiltViewModel<MasterKeySubscriptionViewModel>()
        GetMasterKeySubscription(navController = navController, viewModel = model)
    }

    composable<GetMasterKeyByQrNav> {
        GetMasterKeyByQr(navController = navController)
    }

    composable<GetMasterKeyByQrInfoNav> {
        // toRoute decodes the entry's stored arguments back into a GetMasterKeyByQrInfoNav
        // instance, which the screen receives as navData.
        val nav = it.toRoute<GetMasterKeyByQrInfoNav>()
        GetMasterKeyByQrInfo(navController = navController, navData = nav)
    }

    composable<GetMasterKeyNav> {
        // hiltViewModel scopes to this back stack entry, so this LogoutViewModel is a separate
        // instance from the one at InfoMasterKeyNav.
        val model = hiltViewModel<LogoutViewModel>()
        GetMasterKey(navController = navController, viewModel = model)
    }

    composable<InfoMasterKeyNav> {
        val model = hiltViewModel<LogoutViewModel>()
        val nav = it.toRoute<InfoMasterKeyNav>()
        InfoMasterKey(navController = navController, viewModel = model, nav)
    }

}
