/*
 * Drives the native engine through STOPPED, STARTING, RUNNING and STOPPING, running the actual
 * start and stop work as asynchronous tasks. start gathers its inputs before launching a
 * StartEngineTask: audio hardware parameters and developer audio settings, taken by blocking for
 * the first value of each stream, a bitmap rendered from a drawable resource, and the current
 * config. Each task's result callback sets the final status and then notifies the listener. A
 * failed start returns the status to STOPPED and a failed stop returns it to RUNNING, so the same
 * call can be made again.
 */
package engine

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import app.audio.AudioSettings
import app.call.EngineConfig
import app.desktop.LogLevel
import app.media.HardwareParams
import app.platform.PlatformHelper
import com.telvafen.syronor.Logger
import com.telvafen.syronor.R
import androidx.core.content.ContextCompat

class EngineWrapper(
    private var engineConfig: EngineConfig,
    private val engineAsyncTaskBuilder: EngineAsyncTaskBuilder,
    private val log: Logger
) {

    /**
     * Holds the start task that is still running; the result callback clears it.
     */
    private var startTask: StartEngineTask? = null
    private var stopTask: StopEngineTask? = null

    /**
     * Read by EngineController to choose its action; only this class changes it.
     */
    var engineStatus: EngineStatus = EngineStatus.STOPPED
    /**
     * A default listener until an owner such as EngineController assigns itself.
     */
    var listener: EngineListener = PlatformHelper()

    /** Settings for the next start; a running engine keeps the ones it started with until restarted. */
    fun setConfig(config: EngineConfig) {
        engineConfig = config
    }

    fun start() {
        if (log.minLevel <= LogLevel.Debug) {
            log.writer.write(LogLevel.Debug, TAG, "start; engineStatus = $engineStatus")
        }

        // Any call made while not STOPPED does nothing, including a call while STOPPING; the
        // caller has to wait for onStop.
        if (engineStatus == EngineStatus.STOPPED) {
            engineStatus = EngineStatus.STARTING

            if (startTask == null) {
                val onStartResult = onStartResult@{ status: Boolean ->
                    // Cleared before the listener runs, so a start it queues can launch its task.
                    startTask = null

                    // status is the task's result; true means the engine came up.
                    if (status) {
                        engineStatus = EngineStatus.RUNNING
                        listener.onStart()
                    }
                    else {
                        engineStatus = EngineStatus.STOPPED

                        if (log.minLevel <= LogLevel.Error) {
                            log.writer.write(LogLevel.Error, TAG, "vcelib start failed")
                        }

                        val engineError = EngineError.VCE_ERROR

                        listener.onStartFailure()
                    }
                }



                val audioParametersService = engineAsyncTaskBuilder.audioParametersService
                val settingsService = engineAsyncTaskBuilder.settingsService

                val resources = engineAsyncTaskBuilder.context
                val card = ContextCompat.getDrawable(resources, R.drawable.ic_card)!!
                val cardWidth = card.intrinsicWidth
                val cardHeight = card.intrinsicHeight

                val cardBitmap: Bitmap
                // A BitmapDrawable's bitmap is reused when it already has the intrinsic size.
                // Otherwise it is scaled: for example, a 48x48 bitmap behind a 96x96 intrinsic
                // size becomes a new 96x96 bitmap.
                if (card is BitmapDrawable) {

                    card.apply {
                        if (bitmap === null) {
                            throw IllegalArgumentException("bitmap is null")
                        }
                        if (cardWidth == bitmap.width && cardHeight == bitmap.height) {
                            cardBitmap = bitmap
                        } else {
                            cardBitmap = Bitmap.createScaledBitmap(bitmap, cardWidth, cardHeight, true)
                        }
                    }
                } else {
                    // Other drawables are drawn onto a new ARGB_8888 bitmap. Their bounds are
                    // copied into locals first, because the drawing overrides them, and they are
                    // put back afterwards.
                    val boundsCopy = card.bounds

                    val boundsCopyLeft = boundsCopy.left
                    val boundsCopyTop = boundsCopy.top
                    val boundsCopyRight = boundsCopy.right
                    val boundsCopyBottom = boundsCopy.bottom

                    cardBitmap = Bitmap.createBitmap(cardWidth, cardHeight, Bitmap.Config.ARGB_8888)
                    card.setBounds(0, 0, cardWidth, cardHeight)
                    val canvas = Canvas(cardBitmap)
                    card.draw(canvas)

                    card.setBounds(boundsCopyLeft, boundsCopyTop, boundsCopyRight, boundsCopyBottom)
                }

                // Each stream's first value is cast to Number before toInt, so any numeric type
                // emitted is accepted.
                val hardwareParams = HardwareParams(
                    framesPerBuffer = (audioParametersService.observeAudioParams().blockingFirst() as Number).toInt(),
                    framesPerBurst =  (audioParametersService.framesPerBurst().blockingFirst() as Number).toInt(),
                    maxJitterBufferSize = (audioParametersService.maxJitterBufferSize().blockingFirst() as Number).toInt())

                // Each setting is read once, with the given fallback, when the start begins;
                // changes made later apply only to the next start.
                val isRtpLoggingAudioDevice = settingsService.observeBoolean("settings.dev.audio_dev.logging", false).blockingFirst()
                val rtpLoggingThreshold = settingsService.observeInt(6000, "settings.dev.audio_dev.logging_threshold").blockingFirst()

                val aecEnabled = settingsService.observeBoolean("settings.dev.audio_dev.aec", true).blockingFirst()
                val nsEnabled = settingsService.observeBoolean("settings.dev.audio_dev.ns", true).blockingFirst()
                val agcEnabled = settingsService.observeBoolean("settings.dev.audio_dev.agc", true).blockingFirst()
                val oboeQuirksManagerEnabled = settingsService.observeBoolean("settings.dev.audio_dev.oboe_quirks_manager", false).blockingFirst()

                val audioSettings = AudioSettings(
                        isRtpLoggingAudioDevice = isRtpLoggingAudioDevice,
                        rtpLoggingThreshold = rtpLoggingThreshold,
                        aecEnabled = aecEnabled,
                        nsEnabled = nsEnabled,
                        agcEnabled = agcEnabled,
                        oboeQuirksManagerEnabled = oboeQuirksManagerEnabled)

                // Takes the engineConfig current at this moment; setConfig does not affect a task
                // that has already been launched.
                startTask = StartEngineTask(
                        executor = engineAsyncTaskBuilder.executor.value,
                        audioSettings = audioSettings,
                        hardwareParams = hardwareParams,
                        logo = cardBitmap,
                        engineConfig = engineConfig,
                        engineListener = engineAsyncTaskBuilder.engineListener,
                        log = engineAsyncTaskBuilder.log,
                        onResult = onStartResult).apply {
                    executeOnExecutor(executor)
                }
            }
        }
    }

    fun stop() {
        if (log.minLevel <= LogLevel.Debug) {
            log.writer.write(LogLevel.Debug, TAG, "stopAsync; engineStatus = $engineStatus")
        }

        // Only a RUNNING engine is stopped; a call during STARTING is ignored, and
        // EngineController handles that case from onStart.
        if (engineStatus == EngineStatus.RUNNING) {
            engineStatus = EngineStatus.STOPPING

            if (stopTask == null) {
                val onStopResult = onStopResult@{ status: Boolean ->
                    stopTask = null
                    // stopTask is already null here, so if onStopFailure leads the listener to
                    // call stop again, a new task can launch.
                    if (status) {
                        engineStatus = EngineStatus.STOPPED
                        listener.onStop()
                    }
                    else {
                        engineStatus = EngineStatus.RUNNING

                        if (log.minLevel <= LogLevel.Error) {
                            log.writer.write(LogLevel.Error, TAG, "vcelib stop failed")
                        }

                        val engineError = EngineError.VCE_ERROR

                        listener.onStopFailure()
                    }
                }

                // Unlike the start task, this one gets no config or settings, only the executor,
                // log, a listener from the builder and the result callback.
                stopTask = StopEngineTask(
                        executor = engineAsyncTaskBuilder.executor.value,
                        log = engineAsyncTaskBuilder.log,
                        dummyEngineListener = engineAsyncTaskBuilder.dummyEngineListener,
                        onResult = onStopResult).apply {
                    executeOnExecutor(executor)
                }
            }
        }
    }

    companion object {
        private val TAG = "AcmeDialer." + "EngineWrapper"
    }
}
