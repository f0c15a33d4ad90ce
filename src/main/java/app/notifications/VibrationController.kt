package app.notifications

import android.content.Context
import android.media.AudioAttributes
import android.os.VibrationAttributes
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

    /** The call alerting (ActionSupplier's analyzeStat) reads and sets the flag under this name. */
    var vibrating_: Boolean
        get() = vibrating
        set(value) { vibrating = value }

    /** The features that decide how the vibration is started. */
    val requirements: FeatureRegistry get() = featureRegistry

    /** Where a failed start or stop is reported. */
    val errors: Asserts get() = asserts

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

        /** The ringing vibration: the waveform that loops until cancelled. */
        val EFFECT: VibrationEffect get() = waveformEffect

        /** Ringtone-usage attributes for the vibration, where the VibrationAttributes feature holds. */
        val vibrationAttributes: Lazy<VibrationAttributes> =
            createUnsafeLazy { VibrationAttributes.Builder().setUsage(VibrationAttributes.USAGE_RINGTONE).build() }

        /** The call audio attributes for the vibration elsewhere. */
        val audioAttributes: Lazy<AudioAttributes> =
            createUnsafeLazy { ringPatternLazy.value as AudioAttributes }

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

/** Whether [feature] holds on this device (the vibration's requirements check). */
fun FeatureRegistry.isMet(feature: app.dispatch4.Feature2): Boolean = isSupported(feature)

/** Reports a failure with its cause under [tag]. */
fun Asserts.error(tag: String, msg: String, cause: Throwable?) = fail(tag, msg, cause)
