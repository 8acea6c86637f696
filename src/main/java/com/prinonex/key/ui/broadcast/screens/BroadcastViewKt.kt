/*
 * Shows one live camera broadcast on screen and picks the player and layout to match the device
 * orientation. BroadcastView asks the view model for the broadcast by code and lets the user
 * rotate freely while the screen is shown. It keeps the orientation as a string state and passes
 * it, with the broadcast it collects, to the top bar and the content. ShowBroadcastView then
 * requests the stream link and builds the URL for it. It shows a full-screen player in landscape,
 * and in portrait a header, the player, and BottomButtons for the archive, door unlock and back
 * actions. Until the link arrives it shows a spinner, or the error text if the request fails.
 */
package com.prinonex.key.ui.broadcast.screens

import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.google.android.material.snackbar.Snackbar
import com.prinonex.core.data.remote.entity.lServersDto.LinkDataDto
import com.prinonex.core.domain.entity.Broadcast
import com.prinonex.key.R
import com.prinonex.key.ui.broadcast.BroadcastViewModel
import com.prinonex.key.ui.broadcast.utils.CreateExoPlayer
import com.prinonex.key.ui.broadcast.utils.CreateWebRTCPlayer
import com.prinonex.key.ui.lists.ui_elements.AccessDialog
import com.prinonex.key.ui.theme.background
import com.prinonex.key.ui.theme.gray
import com.prinonex.key.ui.theme.greenSwitch
import com.prinonex.key.ui.theme.pink
import com.prinonex.key.ui.theme.white
import kotlinx.coroutines.launch

/**
 * Orientation tags that are kept in a MutableState<String> and compared by equality; only PORTRAIT
 * is visible outside this file.
 */
internal const val PORTRAIT = "Portrait"

private const val LANDSCAPE = "Landscape"

private const val UNDEFINED = "Undefined"

@Composable
fun BroadcastView(
    navController: NavController,
    viewModel: BroadcastViewModel,
    broadcastCode: String
) {
    // Keyed on the code, so the broadcast is fetched once per code and not again on recomposition.
    LaunchedEffect(key1 = broadcastCode) { viewModel.getBroadcast(broadcastCode) }
    val activityContext = LocalContext.current
    // Only one level of ContextWrapper is unwrapped; a deeper wrapping leaves activity null, and
    // then the orientation calls below do nothing.
    val activity = when (activityContext) {
        is ComponentActivity -> activityContext
        is ContextWrapper -> activityContext.baseContext as? ComponentActivity
        else -> null
    }
    // Runs on every composition and unlocks rotation while this screen is shown; the
    // DisposableEffect below puts back sensor portrait when the screen leaves composition.
    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    DisposableEffect(Unit) {
        onDispose {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }

    // Stays null until the view model's flow emits a broadcast.
    val currentBroadcast by viewModel.broadcast.collectAsState(null)

    val currentConfiguration = LocalConfiguration.current
    // Keyed on the configuration, so rotating the device creates a fresh state with the new tag;
    // any orientation other than landscape or portrait becomes UNDEFINED, and ShowBroadcastView
    // draws nothing in that case.
    val currentOrientation = remember(currentConfiguration) {
        mutableStateOf(
            when (currentConfiguration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> LANDSCAPE
                Configuration.ORIENTATION_PORTRAIT -> PORTRAIT
                else -> UNDEFINED
            }
        )
    }

    Surface(modifier = Modifier.fillMaxSize(), color = background) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = background,
            topBar = { BroadcastViewTopBar(currentOrientation, navController) },
            bottomBar = {},
            content = { BroadcastViewContent(currentBroadcast, viewModel, navController, currentOrientation) }
        )
    }
}

@Composable
fun ShowBroadcastView(
    navController: NavController,
    viewModel: BroadcastViewModel,
    broadcast: Broadcast,
    orientation: MutableState<String>
) {
    val broadcastLinkData = remember { mutableStateOf<LinkDataDto?>(null) }
    val errorMessage = remember { mutableStateOf("") }
    val url = remember { mutableStateOf("") }
    LaunchedEffect(key1 = broadcast) {
        viewModel.getBroadcastLink(
            broadcast = broadcast,
            onSuccess = { linkDataDto ->
                broadcastLinkData.value = linkDataDto
                url.value = listOf(
                    linkDataDto.protocol,
                    linkDataDto.login,
                    ":",
                    linkDataDto.password,
                    "@",
                    linkDataDto.url
                )
                    .joinToString(separator = "")
            },
            onError = { error -> errorMessage.value = error }
        )
    }
    // Three outcomes: link loaded means show a player; no link but a non-empty error means show
    // the error; otherwise show a spinner. An empty errorMessage stands for "no error yet".
    broadcastLinkData.value?.let { linkDataDto ->
        if (orientation.value == LANDSCAPE) {
            if (linkDataDto.protocol == "https://") {
                CreateWebRTCPlayer(
                    viewModel = viewModel,
                    url = url.value,
                    login = linkDataDto.login ?: "",
                    password = linkDataDto.password ?: "",
                    errorLink = errorMessage
                )
            } else {
                CreateExoPlayer(url.value)
            }
        }

        // Portrait stacks the header, a player row capped at 40% of the remaining height, and the
        // action buttons; landscape shows only the player.
        if (orientation.value == PORTRAIT) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(background)
                    .padding(top = 30.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TopInformation(linkDataDto.protocol, broadcast.nickname)
                Spacer(modifier = Modifier.padding(top = 60.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.4F),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    if (linkDataDto.protocol == "https://") {
                        CreateWebRTCPlayer(
                            viewModel = viewModel,
                            url = url.value,
                            login = linkDataDto.login ?: "",
                            password = linkDataDto.password ?: "",
                            errorLink = errorMessage
                        )
                    } else {
                        CreateExoPlayer(url.value)
                    }
                }
                BottomButtons(navController, viewModel, broadcast)
            }
        }
    } ?: run {
        // This branch runs only while broadcastLinkData is null, so an error set by the WebRTC
        // player after the link loaded is not shown here.
        if (errorMessage.value != "") {
            if (orientation.value == LANDSCAPE) {
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = errorMessage.value,
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center,
                        color = white
                    )
                }
            }
            if (orientation.value == PORTRAIT) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(background)
                        .padding(top = 30.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The link is null in this branch, so protocol is null and TopInformation
                    // labels the stream "(RTSP)".
                    TopInformation(broadcastLinkData.value?.protocol, broadcast.nickname)
                    Spacer(modifier = Modifier.padding(top = 60.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(0.4F),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = errorMessage.value,
                            fontSize = 15.sp,
                            textAlign = TextAlign.Center,
                            color = white
                        )
                    }
                    BottomButtons(navController, viewModel, broadcast)
                }
            }
        } else {
            // Waiting state: neither a link nor an error has arrived yet.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(color = pink)
            }
        }
    }
}

@Composable
private fun TopInformation(protocol: String? = null, nickname: String) {
    val textNotExist = if (protocol == "https://") "" else "(RTSP)"
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Image(painter = painterResource(id = R.drawable.ic_pin_alt_fill_50), "GeoPin")
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.online_broadcast_from_address, nickname),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
            color = white
        )
    }
    Spacer(modifier = Modifier.height(10.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = textNotExist,
            fontSize = 15.sp,
            color = gray,
            modifier = Modifier.alpha(alpha = 0.15F)
        )
    }
}

@Composable
private fun BottomButtons(
    navController: NavController,
    viewModel: BroadcastViewModel,
    broadcast: Broadcast,
) {
    // needLoad turns the archive button's text into a small spinner; the click sets it to true and
    // hands the same state to archiveDemo.
    val needLoad = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val needShowAccessKey = remember { mutableStateOf(false) }
    // These come from the view model's LiveData and flows; the door button and the dialogs below
    // react to them.
    val showSuccessOpenDoor by viewModel.showSuccessOpenDoor.observeAsState(false)
    val targetBlock by viewModel.blockButton.observeAsState(false)
    val errorMessage by viewModel.errorMessage.observeAsState(null)
    val key by viewModel.key.collectAsState(null)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 12.dp, end = 12.dp, bottom = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        Button(
            onClick = {
                needLoad.value = true
                scope.launch {
                    // Runs in the composable's coroutine scope, so the job is cancelled if
                    // BottomButtons leaves composition.
                    archiveDemo(
                        viewModel,
                        broadcast,
                        navController,
                        needLoad,
                        context
                    )
                }
            },
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = pink)
        ) {
            if (!needLoad.value) Text(
                text = stringResource(R.string.get_video_archive),
                color = background,
                fontSize = 15.sp
            )
            else CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = white
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // The door button appears only when a key has been loaded and the broadcast's srv is "L3".
        key?.let { key ->
            if (broadcast.srv == "L3") {
                Button(
                    onClick = {
                        if (!targetBlock) {
                            // A tap does nothing while the view model reports the target as
                            // blocked, or when mqtt or info is empty. If access details exist, the
                            // access dialog opens first; otherwise the unlock is sent right away.
                            if (key.mqtt != "" && key.info != "") {
                                if (key.access != null) needShowAccessKey.value = true
                                else viewModel.unlockTarget(key)
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = greenSwitch)
                ) {
                    Text(
                        text = stringResource(R.string.button_open_door),
                        color = white,
                        fontSize = 15.sp
                    )
                }
            }
        }
        // Weight 1 takes the free vertical space, so the back button sits at the bottom of the
        // column.
        Spacer(modifier = Modifier.weight(1F))
        Button(
            onClick = {
                navController.popBackStack()
            },
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = white)
        ) {
            Text(text = stringResource(R.string.back), color = background, fontSize = 15.sp)
        }
    }
    // show success open
    if (showSuccessOpenDoor) {
        // Shown straight from composition; the flag is reset right after so one true value gives
        // one snackbar and not one per recomposition.
        Snackbar.make(LocalView.current, R.string.the_door_is_open, Snackbar.LENGTH_SHORT).show()
        viewModel.setShowSuccessOpenDoor(false)
    }
    // show access dialog
    key?.let { key ->
        if (needShowAccessKey.value) {
            // needShowAccessKey is set only when key.access was non-null at tap time, which the
            // forced unwraps here rely on. All three dialog actions close it, and only OK sends
            // the unlock.
            AccessDialog(
                typeAccess = key.access!!.type,
                message = key.access!!.message,
                timeToOpen = "${key.access!!.time}000".toLong(),
                onClickCancel = { needShowAccessKey.value = false },
                onClickOK = {
                    needShowAccessKey.value = false
                    viewModel.unlockTarget(key)
                },
                onClickAndRequestUpdate = { needShowAccessKey.value = false }
            )
        }
    }
    // show snackbar with errorMessage
    errorMessage?.let { message ->
        val view = LocalView.current
        // Keyed on the message text, so recomposition does not show the snackbar again; a
        // different message shows a new one.
        LaunchedEffect(message) {
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
        }
    }
}
