package app.media3

import android.os.Handler

/**
 * Stand-in for Media3's audio renderer (androidx.media3.exoplayer.audio.MediaCodecAudioRenderer,
 * served only from Google's repository) under the name the code gives it: only its event
 * dispatcher, which its audio sink's errors go through.
 */
open class AudioRenderer(@JvmField val eventRelay: RendererEvents)

/**
 * Stand-in for Media3's AudioRendererEventListener.EventDispatcher: [target] is the handler of the
 * listener's thread, or null when nobody listens.
 */
class RendererEvents(@JvmField val target: Handler?)

/**
 * Stand-in for the task an audio renderer's event dispatcher posts to its listener's thread: [kind]
 * says which event ([error] for the sink error, kind 5). Nobody listens here, so it does nothing.
 */
class RendererTask(@JvmField val relay: RendererEvents, @JvmField val error: Exception, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}
