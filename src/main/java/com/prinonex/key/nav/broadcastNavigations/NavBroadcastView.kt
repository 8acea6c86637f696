/*
 * Registers two composable destinations on a navigation graph, keyed by the BroadcastViewNav and
 * VideoArchiveViewNav route types. Each destination gets a Hilt view model scoped to its back
 * stack entry. It then decodes its typed route from that entry and hands the arguments, with the
 * shared NavController, to the screen composable.
 */
@file:JvmName("BroadcastViewNavKt")

package com.prinonex.key.nav.broadcastNavigations

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.prinonex.key.ui.broadcast.BroadcastViewModel
import com.prinonex.key.ui.broadcast.screens.BroadcastView
import com.prinonex.key.ui.broadcast.screens.VideoArchiveView
import com.prinonex.key.ui.videoarchive.viewmodel.ArchiveViewModel

fun NavGraphBuilder.navBroadcastView(navController: NavController) {
    composable<BroadcastViewNav> { backStackEntry ->
        val broadcastViewModel: BroadcastViewModel = hiltViewModel()
        // The route is rebuilt from the entry's stored arguments, so broadcastCode is exactly the
        // value given when navigating here.
        val broadcastLink = backStackEntry.toRoute<BroadcastViewNav>().broadcastCode
        BroadcastView(
            navController = navController,
            viewModel = broadcastViewModel,
            broadcastCode = broadcastLink
        )
    }

    composable<VideoArchiveViewNav> { backStackEntry ->
        val viewModel: ArchiveViewModel = hiltViewModel()
        val nav = backStackEntry.toRoute<VideoArchiveViewNav>()
        // Arguments are passed by position, so codeMp, period and srv must stay in
        // VideoArchiveView's parameter order.
        VideoArchiveView(navController, viewModel, nav.codeMp, nav.period, nav.srv)
    }
}
