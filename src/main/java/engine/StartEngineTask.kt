/*
 * Configures and starts the native call engine on a background thread, then reports success
 * through a callback. onPreExecute starts the timer and creates the native main looper.
 * doInBackground then pushes engine, video, logo and audio settings and calls sipInitialize.
 * onPostExecute stops the timer, logs the elapsed time and passes the result to onResult. The
 * executor field is only stored by this class.
 */
package engine

import app.audio.AudioSettings
import app.call.EngineConfig
import app.media.FrameTimer
import app.media.HardwareParams
import app.util.describeElapsedTime
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.os.AsyncTask
import com.telvafen.syronor.Logger
import com.telvafen.vce.BizInterface
import com.telvafen.vce.IEngineListener
import com.telvafen.vce.audio.NativeAudioStreams
import com.telvafen.vce.audio.NativeLooper
import java.util.concurrent.ExecutorService

class StartEngineTask(
    val executor: ExecutorService,
    private val audioSettings: AudioSettings,
    private val hardwareParams: HardwareParams,
    private val logo: Bitmap,
    private val engineConfig: EngineConfig,
    private val engineListener: IEngineListener,
    private val log: Logger,
    private val onResult: EngineResultCallback
) : AsyncTask<Void, Void, Boolean>() {
    companion object {
        val startTag = "${EngineAsyncTaskBuilder.builderTag}.StartOperation"
    }

    private val timing = FrameTimer()

    override fun doInBackground(vararg params: Void?): Boolean {
        log.debug(startTag) { "VCE initialize start" }
        BizInterface.setGlobalUserAgent(engineConfig.userAgent)
        BizInterface.setSipPort(engineConfig.sipPort)
        BizInterface.setEchoCancellation(engineConfig.isEchoCancellation, 200)
        BizInterface.setAudioSubsystem(engineConfig.audioSubsystem)
        BizInterface.setVad(engineConfig.isVad)
        BizInterface.setMicGain(engineConfig.micGain)
        BizInterface.setVideoEnabled(true)
        BizInterface.setEncoderFramesPerSec(20)
        BizInterface.setEncoderBandwidth(512000) // 512kbps
        BizInterface.setLogging(engineConfig.logging)
        BizInterface.setPlayBusyTone(engineConfig.playBusyTone)
        BizInterface.useTunnelOnly(engineConfig.useTunnelOnly)
        BizInterface.enableTunnelTracing(engineConfig.enableTunnelTracing)
        BizInterface.enableVceTracing(engineConfig.enableVceTracing)
        BizInterface.setEncoderResolution(480, 640)
        // The bitmap size matches the encoder resolution set on the line above, so the logo frame
        // is 480x640.
        val b = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(b)
        canvas.drawARGB(255, 55, 55, 55) // opaque dark gray
        // Scales the logo to the frame width, for example a 240-wide logo gives k = 2.
        val k = (1.0f * b.width) / logo.width
        val y0 = b.height / 2f
        // The destination spans the full width and is vertically centred with the logo's aspect
        // kept. For example, a 240x120 logo with k = 2 is 240 high and spans y 200 to 440 around
        // y0 = 320. A taller result extends past the frame and is clipped.
        val dst = RectF(0f, y0 - (logo.height * k) / 2, b.width.toFloat(), y0 + (logo.height * k) / 2)
        canvas.drawBitmap(logo, null, dst, null)
        // Row-major ARGB pixels with the stride equal to the width, handed to setLogoImage with
        // the same dimensions.
        val pixels = IntArray(b.width * b.height)
        b.getPixels(pixels, 0, b.width, 0, 0, b.width, b.height)
        BizInterface.setLogoImage(pixels, b.width, b.height)
        BizInterface.setHardwareParams(hardwareParams.disableOMXMediaCodec, hardwareParams.rotateIn, hardwareParams.rotateOut)
        BizInterface.setVideoCodecs(engineConfig.videoCodecs.codecs, engineConfig.videoCodecs.encodeEnabled, engineConfig.videoCodecs.decodeEnabled)
        NativeAudioStreams.setLogging(audioSettings.isRtpLoggingAudioDevice)
        NativeAudioStreams.setLoggingThreshold(audioSettings.rtpLoggingThreshold)
        NativeAudioStreams.setAcousticEchoCanceler(audioSettings.aecEnabled)
        NativeAudioStreams.setNoiseSuppressor(audioSettings.nsEnabled)
        NativeAudioStreams.setAutomaticGainControl(audioSettings.agcEnabled)
        NativeAudioStreams.enableOboeQuirksManager(audioSettings.oboeQuirksManagerEnabled)
        val r = BizInterface.sipInitialize()
        // The listener is registered only when initialisation reports success, so a failed start
        // registers nothing.
        if (r) BizInterface.registerEngineListener(engineListener)
        log.debug(startTag) { "VCE initialize end, result=$r" }
        return r
    }

    override fun onPreExecute() {
        timing.start()
        // This runs on the UI thread before doInBackground, so the native main looper exists
        // before any engine call.
        NativeLooper.createMainLooper()
    }

    override fun onPostExecute(result: Boolean) {
        timing.end()
        log.info(startTag) { timing.describeElapsedTime("Engine start") }
        // This runs on the UI thread with the sipInitialize result. The logged time covers the
        // span from onPreExecute to here.
        onResult(result)
    }
}
