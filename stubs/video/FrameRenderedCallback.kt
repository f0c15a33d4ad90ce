// Stand-in for media3's MediaCodecAdapter.OnFrameRenderedListener (AndroidX, not served here).
package video

interface FrameRenderedCallback {
    fun onFrameRendered(presentationTimeUs: Long, nanoTime: Long)
}
