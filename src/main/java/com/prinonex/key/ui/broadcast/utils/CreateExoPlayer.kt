/*
 * Plays an RTSP stream through a Media3 ExoPlayer hosted in a PlayerView, with pinch-zoom and pan
 * on the video. The player is remembered across recompositions and prepared in the AndroidView
 * factory. A disposable effect ties play, pause and release to the host lifecycle and to leaving
 * composition. A playback listener drives a loading flag that shows a centered loading text. The
 * gesture detector writes zoom and offset, and the graphics layer reads them to transform the
 * view.
 */
package com.prinonex.key.ui.broadcast.utils

import android.net.Uri
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.rtsp.RtspMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.prinonex.key.R
import com.prinonex.key.ui.theme.DarkTypography
import com.prinonex.key.ui.theme.white

@Composable
fun CreateExoPlayer(url: String) {
    val ctx = LocalContext.current
    val playerView = PlayerView(ctx)

    val mediaItem = MediaItem.fromUri(Uri.parse(url))

    // Decoder fallback lets the renderer try another decoder when the preferred one fails to
    // initialize.
    val renderersFactory = DefaultRenderersFactory(ctx).setEnableDecoderFallback(true)

    // remember keeps one player instance for as long as this composable stays in composition.
    var player by remember { mutableStateOf(ExoPlayer.Builder(ctx, renderersFactory).build()) }

    // Forcing TCP carries RTP interleaved on the RTSP connection instead of over UDP.
    val mediaSource =
        RtspMediaSource.Factory().setForceUseRtpTcp(true).createMediaSource(mediaItem)

    // Starts true so the loading text appears before the first playback state callback arrives.
    var isLoading by remember { mutableStateOf(true) }

    val lifecycleOwner = LocalLifecycleOwner.current

    var zoom by remember { mutableFloatStateOf(1f) }
    // Offset is in unscaled content pixels: it is the content point shown at the container's
    // top-left corner.
    var offset by remember { mutableStateOf(Offset.Zero) }
    var containerSize by remember { mutableStateOf(IntSize.Zero) }

    // With a Unit key the effect runs once on entry, and onDispose runs once when the composable
    // leaves composition.
    DisposableEffect(key1 = Unit) {
        val playerListener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Idle, ready and ended states all clear the flag; only buffering sets it.
                isLoading = playbackState == Player.STATE_BUFFERING
            }
        }
        player.addListener(playerListener)
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    player.play()
                }

                Lifecycle.Event.ON_PAUSE -> {
                    player.pause()
                }

                Lifecycle.Event.ON_RESUME -> {
                    player.play()
                }

                // Covers the host being destroyed while this composable is still in composition.
                Lifecycle.Event.ON_DESTROY -> {
                    player.stop()
                    player.release()

                    playerView.player = null
                }
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        // The listener and the view are detached before the player is released.
        onDispose {
            player.removeListener(playerListener)
            playerView.player = null
            player.stop()
            player.release()

            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }
    if (isLoading) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.loading),
                modifier = Modifier.fillMaxSize(),
                color = white,
                textAlign = TextAlign.Center,
                style = DarkTypography.h2
            )
        }
    }

    // The measured size feeds the pan limits computed in the gesture handler.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged { containerSize = it },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The factory runs when the view is created, so the media source is set and prepared
        // there, and playback starts once the player is ready.
        AndroidView(
            factory = {
                player.setMediaSource(mediaSource)
                player.playWhenReady = true
                player.prepare()

                playerView.useController = false
                playerView.player = player
                playerView.controllerHideOnTouch = true

                playerView
            },
            modifier = Modifier
                .fillMaxWidth()
                .clip(RectangleShape)
                .pointerInput(Unit) {
                    // Centroid and pan are in screen pixels, and gestureZoom is a multiplicative
                    // factor for this event.
                    detectTransformGestures { centroid, pan, gestureZoom, _ ->
                        val oldScale = zoom

                        // For example, zoom 2 with gestureZoom 2 gives 4, clamped to 3, while zoom
                        // 1 with gestureZoom 0.5 stays at 1.
                        val newScale = (zoom * gestureZoom).coerceIn(1f, 3f)

                        // Keep the zoomed content from being panned past the container edges
                        val maxX = containerSize.width * (1 - 1 / newScale)
                        // For example, a 1000 px wide container at 3x gives maxX = 1000 * (1 - 1/3)
                        // ≈ 667.
                        val maxY = containerSize.height * (1 - 1 / newScale)

                        // Adding centroid/oldScale minus centroid/newScale keeps the content point
                        // under the fingers fixed: offset 0, centroid x 500, scale 1 to 2 gives
                        // 500 - 250 = 250. Pan is divided by the old scale so the content follows
                        // the fingers.
                        val newOffset = Offset(
                            x = (offset.x + centroid.x / oldScale - centroid.x / newScale -
                                    pan.x / oldScale).coerceIn(0f, maxX),
                            y = (offset.y + centroid.y / oldScale - centroid.y / newScale -
                                    pan.y / oldScale).coerceIn(0f, maxY)
                        )

                        // Both values are state, so the graphics layer below picks them up on the
                        // next frame.
                        offset = newOffset
                        zoom = newScale
                    }
                }
                .graphicsLayer{
                    val newScale = zoom

                    // With a top-left origin the screen position is (p - offset) * zoom, so offset
                    // 250 at 2x gives translationX -500.
                    translationX = -offset.x * newScale
                    translationY = -offset.y * newScale
                    scaleX = newScale
                    scaleY = newScale
                    // The offset and bound math above assumes scaling from the top-left corner.
                    transformOrigin = TransformOrigin(0f, 0f)
                },
            update = {
                it.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                it.refreshDrawableState()
            })
    }

}
