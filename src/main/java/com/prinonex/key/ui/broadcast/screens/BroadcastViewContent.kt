package com.prinonex.key.ui.broadcast.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.prinonex.core.domain.entity.Broadcast
import com.prinonex.key.R
import com.prinonex.key.nav.broadcastNavigations.VideoArchiveViewNav
import com.prinonex.key.ui.broadcast.BroadcastViewModel
import com.prinonex.key.ui.theme.white

/**
 * The top bar of the live view: a back arrow and the screen title in portrait. Landscape shows the
 * player alone, so the bar is empty there.
 */
@Composable
internal fun BroadcastViewTopBar(orientation: MutableState<String>, navController: NavController) {
    if (orientation.value != PORTRAIT) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 4.dp, end = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = { navController.popBackStack() }) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.back),
                tint = white
            )
        }
        Text(text = stringResource(R.string.video_broadcast), color = white, fontSize = 16.sp)
    }
}

/**
 * Once the broadcast is read from the database, this loads the key of the same intercom (for the
 * open button), logs an active VPN, registers the view with the server and shows the stream.
 * Nothing is shown while the broadcast is still null.
 */
@Composable
internal fun BroadcastViewContent(
    broadcast: Broadcast?,
    viewModel: BroadcastViewModel,
    navController: NavController,
    orientation: MutableState<String>
) {
    broadcast ?: return
    LaunchedEffect(key1 = broadcast) {
        viewModel.getKeyByCodeMp(broadcast.codeMp.toString())
        viewModel.insertLogVpn(broadcast)
        viewModel.fixedVideoTranslate(broadcast)
    }
    ShowBroadcastView(navController, viewModel, broadcast, orientation)
}

/**
 * Asks the server how many days the camera's archive keeps, then opens the archive request screen
 * with that period. needLoad drives the button's spinner and is cleared on either answer; an error
 * is shown as a toast.
 */
internal fun archiveDemo(
    viewModel: BroadcastViewModel,
    broadcast: Broadcast,
    navController: NavController,
    needLoad: MutableState<Boolean>,
    context: Context
) {
    val codeMp = broadcast.codeMp.toString()
    val srv = broadcast.srv ?: ""
    viewModel.getRecordArchiveResponse(
        codeMp = codeMp,
        srv = srv,
        onSuccess = { period ->
            needLoad.value = false
            navController.navigate(VideoArchiveViewNav(codeMp = codeMp, period = period, srv = srv))
        },
        onError = { message ->
            needLoad.value = false
            Toast.makeText(context, message ?: context.getString(R.string.error_server_connect), Toast.LENGTH_SHORT)
                .show()
        }
    )
}
