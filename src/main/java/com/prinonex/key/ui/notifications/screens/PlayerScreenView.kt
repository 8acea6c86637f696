/*
 * The player is built once per file name from cacheDir/VideoArchive. It is shown through a
 * PlayerView inside the Scaffold, and a disposable effect keyed on the same player frees it.
 */
package com.prinonex.key.ui.notifications.screens

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.NavController
import com.prinonex.key.R
import com.prinonex.key.ui.theme.background
import com.prinonex.login.ui.utils.UniversalTopBar
import java.io.File

/**
 * Plays a video-archive clip downloaded into the cache's VideoArchive folder, with the player's
 * own controls. The player is released when the screen leaves.
 */
@Composable
fun PlayerScreenView(navController: NavController, fileName: String) {
    val context = LocalContext.current
    // Changing fileName builds a new player. The effect below then releases the old one.
    val player = remember(fileName) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(
                MediaItem.fromUri(Uri.fromFile(File(context.cacheDir.absolutePath + "/VideoArchive", fileName)))
            )
            // Setting this before prepare makes playback start as soon as the media is ready, with
            // no extra call.
            playWhenReady = true
            prepare()
        }
    }
    // The effect has the same key as the player, so each player is released exactly when it is
    // replaced or when the screen leaves composition.
    DisposableEffect(player) {
        onDispose { player.release() }
    }
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        topBar = { UniversalTopBar(navController, stringResource(R.string.get_video_archive)) },
        containerColor = background,
    ) { paddingValues ->
        AndroidView(
            factory = { PlayerView(it).apply { this.player = player } },
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        )
    }
}
