// Stand-in for the AndExoPlayer library (com.potyvideo.library), which no registry serves: plays
// a video from a URL with ExoPlayer, with the members the app calls.
package com.potyvideo.library

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

class AndExoPlayerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val playerView = PlayerView(context)
    private var player: SimpleExoPlayer? = null

    init {
        addView(playerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setShowController(show: Boolean) {
        playerView.useController = show
    }

    fun setSource(url: String) {
        val exoPlayer = player ?: SimpleExoPlayer.Builder(context).build().also {
            player = it
            playerView.player = it
        }
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
    }

    fun stopPlayer() {
        player?.stop()
        player?.release()
        player = null
        playerView.player = null
    }
}
