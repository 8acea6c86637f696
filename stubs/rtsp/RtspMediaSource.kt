// Stand-in for Media3's RTSP module (androidx.media3:media3-exoplayer-rtsp), which no registry here
// serves. It hands the stream on to Media3's ProgressiveMediaSource over the same URI, read through
// DefaultHttpDataSource; the RTP-over-TCP choice is kept but has nothing to act on. Only the members
// the app calls.
package androidx.media3.exoplayer.rtsp

import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource

class RtspMediaSource private constructor() {
    class Factory {
        private var forceRtpTcp = false

        fun setForceUseRtpTcp(forceUseRtpTcp: Boolean): Factory = apply { forceRtpTcp = forceUseRtpTcp }

        fun createMediaSource(mediaItem: MediaItem): MediaSource =
            ProgressiveMediaSource.Factory(DefaultHttpDataSource.Factory()).createMediaSource(mediaItem)
    }
}
