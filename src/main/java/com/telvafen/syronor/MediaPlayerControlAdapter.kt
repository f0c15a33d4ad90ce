/*
 * Adapts a MediaPlayer to the CustomMediaController control interface. Position, duration, playing
 * state, pause, seek and start go straight to the player. Seeking and pausing are always reported
 * as allowed, and the audio session id and buffer percentage are fixed at zero.
 */
package com.telvafen.syronor

import android.media.MediaPlayer

class MediaPlayerControlAdapter (private val mp: MediaPlayer) : CustomMediaController.CustomMediaPlayerControl {

    override fun getAudioSessionId(): Int {
        return 0
    }

    override fun getBufferPercentage(): Int {
        return 0
    }

    override fun canSeekForward(): Boolean {
        return true
    }

    override fun getCurrentPosition(): Int {
        return mp.currentPosition
    }

    override fun canSeekBackward(): Boolean {
        return true
    }

    override fun stopPlayback() {
        // Reset returns the player to its idle state, so it must be prepared again before it can
        // play.
        mp.reset()
    }

    override fun getDuration(): Int {
        return mp.duration
    }

    override fun isPlaying(): Boolean {
        return mp.isPlaying
    }

    override fun canPause(): Boolean {
        return true
    }

    override fun pause() {
        mp.pause()
    }

    override fun seekTo(i: Int) {
        mp.seekTo(i)
    }

    override fun start() {
        mp.start()
    }
}
