// Stand-in for media3's MediaCodecAdapter (androidx.media3.exoplayer.mediacodec, AndroidX, not
// served here): the calls a player makes on a decoder, whatever codec stands behind it.
package mediacodec

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Bundle
import android.os.Handler
import android.view.Surface
import decoder.CryptoData
import video.FrameRenderedCallback
import java.nio.ByteBuffer

interface CodecAdapter {
    fun release()
    /**
     * Unlike Media3's MediaCodecAdapter, neither queue call takes a buffer offset, and
     * releaseOutputBuffer has no render flag.
     */
    fun queueSecureInputBuffer(index: Int, crypto: CryptoData, timeUs: Long, flags: Int)
    fun setParameters(bundle: Bundle)
    fun queueInputBuffer(index: Int, size: Int, timeUs: Long, flags: Int)
    fun dequeueOutputBufferIndex(bufferInfo: MediaCodec.BufferInfo): Int
    fun flush()
    fun releaseOutputBuffer(index: Int)
    fun setVideoScalingMode(videoScalingMode: Int)
    fun setOnFrameRenderedListener(listener: FrameRenderedCallback, handler: Handler)
    fun getOutputFormat(): MediaFormat
    fun detachOutputSurface()
    fun getInputBuffer(index: Int): ByteBuffer?
    fun setOutputSurface(surface: Surface)
    fun getOutputBuffer(index: Int): ByteBuffer?
    fun renderOutputBuffer(index: Int, renderTimeNs: Long)
    fun dequeueInputBufferIndex(): Int
}
