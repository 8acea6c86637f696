/*
 * Renders the broadcast list screen. On entry, a LaunchedEffect asks the view model to check
 * criticality and then to load broadcasts. The screen collects viewModel.broadcasts as state and
 * draws one row per broadcast in a LazyColumn, inside a Scaffold with the shared top and bottom
 * bars. Each row is a private composable that takes its background from saveColor and reports taps
 * through a callback. The list turns that callback into navigation to BroadcastViewNav with the
 * broadcast's code.
 */
package com.prinonex.key.ui.lists.screens.broadcast

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.prinonex.core.domain.entity.Broadcast
import com.prinonex.key.R
import com.prinonex.key.nav.bottomBarNavigations.bottomBar.BottomBar
import com.prinonex.key.nav.broadcastNavigations.BroadcastViewNav
import com.prinonex.key.nav.elementsNavigations.topBars.KeysAndBroadcastTopBar
import com.prinonex.key.ui.lists.viewModels.BroadcastsListViewModel
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.white
import com.prinonex.key.util.extensions.mapper.mapIcon

/**
 * The video tab: the user's cameras as stored on the device, each in its own colour and icon. A tap
 * opens the camera's live view. On entry the list is read from the database and the app version is
 * checked with the server.
 */
@Composable
fun BroadcastList(navController: NavController, viewModel: BroadcastsListViewModel) {
    // Keyed on Unit, the effect runs once each time the screen enters composition, not on
    // recomposition. checkCritical is called before getBroadcasts in the same coroutine.
    LaunchedEffect(Unit) {
        viewModel.checkCritical()
        viewModel.getBroadcasts()
    }
    // collectAsState recomposes the list whenever the view model emits a new list. Until
    // getBroadcasts delivers one, the flow's current value is what gets drawn.
    val broadcasts by viewModel.broadcasts.collectAsState()

    Surface(modifier = Modifier.fillMaxSize(), color = background) {
        // navigationBarsPadding keeps the Scaffold above the system navigation bar. containerColor
        // uses the same background colour as the surrounding Surface.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            topBar = { KeysAndBroadcastTopBar(navController, stringResource(R.string.video_broadcast)) },
            bottomBar = { BottomBar(navController) },
            containerColor = background
        ) { paddingValues ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(start = 10.dp, end = 10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Rows are keyed by code, so each keeps its identity when the list changes.
                // LazyColumn requires unique keys and throws if two broadcasts share a code.
                items(broadcasts, key = { it.code }) { broadcast ->
                    BroadcastListItem(broadcast) {
                        // Navigation carries only the broadcast's code.
                        navController.navigate(BroadcastViewNav(broadcast.code))
                    }
                }
            }
        }
    }
}

/**
 * One broadcast row: a rounded, coloured, clickable card. The icon, nickname and address sit on
 * the left, and a fixed-size broadcast graphic sits on the right.
 */
@Composable
private fun BroadcastListItem(broadcast: Broadcast, onClick: () -> Unit) {
    // Modifier order matters here. clip comes before background and clickable, so both the colour
    // and the ripple follow the 20dp corners. padding comes last, so the whole card, padding
    // included, responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(saveColor(broadcast))
            .clickable(onClick = onClick)
            .padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this part all the width that the 70dp graphic leaves. Long text then
        // wraps or is cut off instead of pushing the graphic out.
        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
            // mapIcon turns the stored icon value into a drawable id for painterResource. The
            // white tint recolours the drawable whatever its own colours are.
            Icon(
                painter = painterResource(id = broadcast.icon.mapIcon()),
                contentDescription = "icon",
                modifier = Modifier.size(22.dp),
                tint = white
            )
            Column(modifier = Modifier.padding(start = 12.dp)) {
                // The nickname takes up to three lines and the address below it up to two. Each
                // ends in an ellipsis beyond that.
                Text(
                    text = broadcast.nickname,
                    style = DarkTypography.subtitle2,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis
                )
                Text(text = broadcast.address, color = white, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
        }
        // Color.Unspecified keeps the drawable's own colours, unlike the white-tinted icon. A null
        // contentDescription marks the graphic as decorative.
        Icon(
            painter = painterResource(id = R.drawable.ic_baseline_broadcast_58),
            contentDescription = null,
            modifier = Modifier.size(70.dp, 58.dp),
            tint = Color.Unspecified
        )
    }
}
