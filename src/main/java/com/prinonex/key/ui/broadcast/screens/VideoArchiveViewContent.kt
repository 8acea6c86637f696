/*
 * Builds the full-screen video archive layout: a Scaffold with UniversalTopBar titled from
 * R.string.broadcast, ComposableSingletonsVideoArchiveView.lambda_1 as the bottom bar, the theme
 * background, and SetCalendar as the body. The constructor values go unchanged to the top bar and
 * SetCalendar.
 */
package com.prinonex.key.ui.broadcast.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.prinonex.key.R
import com.prinonex.key.nav.elementsNavigations.topBars.UniversalTopBar
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.videoarchive.viewmodel.ArchiveViewModel

class VideoArchiveViewContent(
    private val navController: NavController,
    private val viewModel: ArchiveViewModel,
    private val srv: String,
    private val period: String,
    private val codeMp: String,
) {

    @Composable
    fun Content() {
        // The Scaffold passes its inner padding to the content lambda as it, and that value is
        // forwarded as paddingValues, so the body receives the space taken by the top and bottom
        // bars.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                UniversalTopBar(
                    navController = navController,
                    title = stringResource(id = R.string.broadcast)
                )
            },
            bottomBar = ComposableSingletonsVideoArchiveView.lambda_1,
            backgroundColor = background,
            content = {
                SetCalendar(
                    navController = navController,
                    viewModel = viewModel,
                    srv = srv,
                    period = period,
                    codeMp = codeMp,
                    paddingValues = it
                )
            },
        )
    }
}
