/*
 * Registers the presentation slides screen under the PresentationSlidesNav route, passing only the
 * NavController, with no view model created here.
 */
@file:JvmName("PresentationSlidesNavKt")

package com.prinonex.login.nav.slidesNavigations

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.prinonex.login.ui.slides.PresentationSlides

fun NavGraphBuilder.navPresentationSlides(navController: NavController) {
    composable<PresentationSlidesNav> {
        PresentationSlides(navController)
    }
}
