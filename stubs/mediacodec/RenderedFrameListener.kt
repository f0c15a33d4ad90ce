// Stand-in for media3's frame-rendered bridge (AndroidX, not served here): passes the platform
// codec's frame-rendered calls on to the adapter's listener. The kind is kept for the caller's form.
package mediacodec

import android.media.MediaCodec
import video.FrameRenderedCallback

class RenderedFrameListener(
    private val adapter: CodecAdapter,
    private val listener: FrameRenderedCallback,
    private val kind: Int,
) : MediaCodec.OnFrameRenderedListener {
    override fun onFrameRendered(codec: MediaCodec, presentationTimeUs: Long, nanoTime: Long) {
        listener.onFrameRendered(presentationTimeUs, nanoTime)
    }
}
