/*
 * Registers the destinations reached from the possibilities screen on a navigation graph: the
 * possibilities list itself, link creation and details, open-call creation and number preview,
 * child-key issuing, and key editing. Each destination decodes its typed route from the back stack
 * entry. It then passes either selected fields or the whole route object to its screen, and most
 * destinations also obtain a Hilt view model.
 */
package com.prinonex.key.nav.detailsNavigations.possibilitiesNavigations

import kotlinx.serialization.Serializable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.prinonex.key.nav.detailsNavigations.possibilitiesNavigations.openCallNavigations.CreateOpenCallScreenNav
import com.prinonex.key.nav.detailsNavigations.possibilitiesNavigations.openCallNavigations.PreviewOpenCallScreenNav
import com.prinonex.key.nav.detailsNavigations.possibilitiesNavigations.openLinkNavigations.CreateLinkNav
import com.prinonex.key.nav.detailsNavigations.possibilitiesNavigations.openLinkNavigations.LinkDetailsNav
import com.prinonex.key.ui.detail.fragment.EditingAwaKey
import com.prinonex.key.ui.detail.fragment.IssuingChildAwaKey
import com.prinonex.key.ui.detail.viewmodel.EditingAwaKeyViewModel
import com.prinonex.key.ui.detail.viewmodel.IssuingChildAwaKeyViewModel
import com.prinonex.key.ui.possibilities.screens.PossibilitiesScreen
import com.prinonex.key.ui.possibilities.screens.call.CallIssueScreen
import com.prinonex.key.ui.possibilities.screens.call.NumberPreviewScreen
import com.prinonex.key.ui.possibilities.screens.link.CreateLinkScreen
import com.prinonex.key.ui.possibilities.screens.link.LinkDetailsScreen
import com.prinonex.key.ui.possibilities.viewmodel.PossibilitiesViewModel

/**
 * Type-safe route whose three required string fields are serialized into the destination's
 * arguments, so navigating here needs a value for each.
 */
@Serializable
data class PossibilitiesScreenNav(
    val codeMp: String,
    val codeKey: String,
    val availablePossibilities: String
)

/**
 * Must be called inside a NavHost builder; the same navController is handed to every screen so
 * they can move between these routes.
 */
fun NavGraphBuilder.navPossibilities(navController: NavController) {
    composable<PossibilitiesScreenNav> {
        // No view model is created for this destination; the screen only receives the decoded
        // route fields.
        val nav: PossibilitiesScreenNav = it.toRoute<PossibilitiesScreenNav>()
        PossibilitiesScreen(navController = navController, availablePossibilities = nav.availablePossibilities, codeMp = nav.codeMp, codeKey = nav.codeKey)
    }
    composable<CreateLinkNav> {
        // hiltViewModel is scoped to this back stack entry, so each destination gets its own
        // PossibilitiesViewModel rather than one shared across the link and call screens.
        val vm: PossibilitiesViewModel = hiltViewModel()
        val nav: CreateLinkNav = it.toRoute<CreateLinkNav>()
        CreateLinkScreen(navController, vm, nav.codeMp, nav.codeKey)
    }
    composable<LinkDetailsNav> {
        val vm: PossibilitiesViewModel = hiltViewModel()
        val nav: LinkDetailsNav = it.toRoute<LinkDetailsNav>()
        // Unlike the creation screens, the details screen receives the whole route object instead
        // of individual fields.
        LinkDetailsScreen(navController, vm, nav)
    }
    composable<CreateOpenCallScreenNav> {
        val vm: PossibilitiesViewModel = hiltViewModel()
        val nav: CreateOpenCallScreenNav = it.toRoute<CreateOpenCallScreenNav>()
        CallIssueScreen(navController, vm, nav.codeMp, nav.codeKey)
    }
    composable<PreviewOpenCallScreenNav> {
        val vm: PossibilitiesViewModel = hiltViewModel()
        val nav: PreviewOpenCallScreenNav = it.toRoute<PreviewOpenCallScreenNav>()
        NumberPreviewScreen(navController, vm, nav)
    }
    composable<IssuingChildAwaKeyNav> {
        val vm: IssuingChildAwaKeyViewModel = hiltViewModel()
        val nav: IssuingChildAwaKeyNav = it.toRoute<IssuingChildAwaKeyNav>()
        IssuingChildAwaKey(navController, vm, nav.codeKey)
    }
    composable<EditingKeyAwaNav> {
        val vm: EditingAwaKeyViewModel = hiltViewModel()
        val nav: EditingKeyAwaNav = it.toRoute<EditingKeyAwaNav>()
        EditingAwaKey(navController, vm, nav.codeKey, nav.parentKey)
    }
}
