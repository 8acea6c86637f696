/*
 * Registers the address destinations, the address list and three application steps, in a
 * navigation graph using typed route classes, so that navigating with an instance of one of those
 * classes shows the matching screen. Every screen gets the shared NavController for moving between
 * steps, and the step screens also get their route object rebuilt from the back stack entry.
 */
package com.prinonex.key.nav.bottomBarNavigations

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.prinonex.key.nav.elementsNavigations.MyAddressesNav
import com.prinonex.key.nav.myAddressNavigations.ApplicationsStepOneNav
import com.prinonex.key.nav.myAddressNavigations.ApplicationsStepThreeNav
import com.prinonex.key.nav.myAddressNavigations.ApplicationsStepTwoNav
import com.prinonex.key.ui.logout.addresses.MyAddressesScreen
import com.prinonex.key.ui.logout.addresses.applications.ApplicationsStepOneScreen
import com.prinonex.key.ui.logout.addresses.applications.ApplicationsStepThreeScreen
import com.prinonex.key.ui.logout.addresses.applications.ApplicationsStepTwoScreen
import com.prinonex.key.ui.logout.addresses.viewModel.AddressesViewModel

fun NavGraphBuilder.navMyAddresses(navController: NavController){
    composable<MyAddressesNav>{
        // The view model is scoped to this destination's back stack entry, so each destination
        // here gets its own AddressesViewModel instance.
        val model = hiltViewModel<AddressesViewModel>()
        MyAddressesScreen(navController,model)
    }
    composable<ApplicationsStepOneNav>{
        val model = hiltViewModel<AddressesViewModel>()
        // The route object is rebuilt from the entry's arguments, giving the screen the values
        // passed when navigating.
        val nav = it.toRoute<ApplicationsStepOneNav>()
        ApplicationsStepOneScreen(
            navController = navController,
            viewModel = model,
            navData = nav
        )
    }
    composable<ApplicationsStepTwoNav> {
        // Step two gets no view model, only the controller and its route data.
        val nav = it.toRoute<ApplicationsStepTwoNav>()
        ApplicationsStepTwoScreen(
            navController = navController ,
            navData = nav
        )
    }
    composable<ApplicationsStepThreeNav> {
        val model = hiltViewModel<AddressesViewModel>()
        val nav = it.toRoute<ApplicationsStepThreeNav>()
        ApplicationsStepThreeScreen(
            viewModel = model ,
            navController = navController,
            navData = nav
        )
    }
}
