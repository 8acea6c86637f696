/*
 * Registers the login flow as a nested navigation graph under the Login route and adds the slides,
 * consent, phone entry, PIN entry and technical support destinations to it. The host's callbacks
 * go only to the screens that take them: the availability check goes to phone entry and the
 * success callback goes to PIN entry.
 */
package com.prinonex.login.nav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.navigation

import com.prinonex.core.navigation.ModuleGraphNavigations
import com.prinonex.login.nav.consentProcessingNavigations.navConsentProcessing
import com.prinonex.login.nav.enterPhoneNavigations.navEnterPhone
import com.prinonex.login.nav.enterPinCodeNavigations.navEnterPinCode
import com.prinonex.login.nav.enterPinCodeNavigations.navigationComponents.navTechnicalSupport
import com.prinonex.login.nav.slidesNavigations.PresentationSlidesNav
import com.prinonex.login.nav.slidesNavigations.navPresentationSlides

fun NavGraphBuilder.navLoginGraph(
    navController: NavHostController,
    checkRustoreAvailability: () -> Unit,
    onLoginSuccess: () -> Unit,
) {
    // PresentationSlidesNav is the destination shown first when this graph is entered.
    navigation<ModuleGraphNavigations.Login>(startDestination = PresentationSlidesNav) {

        navPresentationSlides(navController)
        navConsentProcessing(navController)
        navEnterPhone(navController,checkRustoreAvailability)
        navEnterPinCode(navController, onLoginSuccess)

        navTechnicalSupport(navController)
    }
}
