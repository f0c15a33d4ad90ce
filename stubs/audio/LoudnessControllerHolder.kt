// Stand-in for media3's loudness-codec helper (androidx.media3.exoplayer.mediacodec, AndroidX,
// not served here): holds the platform LoudnessCodecController and the codecs registered with it.
package audio

import android.media.LoudnessCodecController
import android.media.MediaCodec

class LoudnessControllerHolder {
    @JvmField
    var controller: Any? = null

    @JvmField
    val codecs: HashSet<MediaCodec> = HashSet()

    /** Drops the codec from the set and from the controller, if it was registered. */
    fun unregister(codec: MediaCodec) {
        if (codecs.remove(codec)) {
            (controller as LoudnessCodecController?)?.removeMediaCodec(codec)
        }
    }
}
