package app.notifications

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.util.asserts.Asserts
import compat.SystemServices
import app.dispatch4.FeatureRegistry
import app.shared.createUnsafeLazy
import app.functional.LazyValue as Lazy
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class VibrationController(
    context: Context,
    val log: Logger,
    val schedulerProvider: SchedulerProvider,
    val asserts: Asserts,
    val featureRegistry: FeatureRegistry
) {
    var vibrating = false

    /**
     * Null when the device has no vibrator service, which makes vibrate a no-op.
     */
    val vibrator: Vibrator? =
        SystemServices.getService(context, Vibrator::class.java)

    fun vibrate() {
        vibrator?.vibrate(vibrationEffectLazy.value as VibrationEffect)
    }

    companion object {
        val TAG = "Callbox." + "Vibrator"

        val ringPatternLazy: Lazy<Any> =
            createUnsafeLazy(ChannelPresetSupplier.callAttributesPreset)

        val waveformLazy: Lazy<Any> =
            createUnsafeLazy(ChannelPresetSupplier.alarmAudioPreset)

        /**
         * Starts at once, vibrates 1000 ms, pauses 1000 ms.
         */
        val vibrationPattern: LongArray = longArrayOf(0, 1000, 1000)

        /**
         * Repeat index 1 loops the vibrate and pause pair until it is cancelled.
         */
        val waveformEffect: VibrationEffect =
            VibrationEffect.createWaveform(vibrationPattern, 1)

        val delay =
            50.toDuration(DurationUnit.MILLISECONDS)

        /**
         * Built on first use only and not guarded for threads, so first access should come from
         * one thread.
         */
        val vibrationEffectLazy: Lazy<Any> =
            createUnsafeLazy(ChannelPresetSupplier.vibrationPreset)
    }
}
