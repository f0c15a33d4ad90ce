/*
 * Turns a value from a dev-screen setting stream into the operation that stores it, with kind
 * selecting the key and the conversion. Most kinds cast the input to Boolean and return the
 * settings service's putBoolean result. Others convert numbers or durations, change the binding,
 * or combine two operations into a ChainStep. The result is cast unchecked to R, so each caller's
 * R has to match what its kind returns.
 */
package dorvatro

import app.chain.ChainStep
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import app.audio.ParamsSubscriber
import app.audio.SettingsMapper as AudioSettingsMapper
import app.settings.DEFAULT_TIMEOUT
import com.telvafen.syronor.dev.DevFragment
import io.reactivex.rxjava3.functions.Function
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import io.reactivex.rxjava3.core.Single

internal class SettingsMapper<R : Any>(private val fragment: DevFragment, private val kind: Int) : Function<Any, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): R {
        val fragment = fragment
        // Most branches cast t to the type their stream is expected to emit, so pairing a kind
        // with the wrong stream throws ClassCastException; kinds above 23 and negative kinds fall
        // to the else branch, which writes settings.dev.notifications.
        return when(kind) {

            0 -> {
                fragment.getSettingsService().putBoolean("settings.dev.audio_dev.agc", t as Boolean)
            }

            1 -> {
                fragment.getSettingsService()
                    .putBoolean("settings.dev.audio_dev.oboe_quirks_manager", t as Boolean)
            }

            2 -> {
                fragment.getSettingsService().putBoolean("settings.dev.audio_dev.logging", t as Boolean)
            }

            3 -> {
                // Converts through Float, so 29.9 is stored as 29; putInt takes the value before
                // the key.
                val intValue = (t as Number).toFloat().toInt()
                fragment.getSettingsService().putInt(intValue, "settings.dev.audio_dev.logging_threshold")
            }

            4 -> {
                fragment.getSettingsService().putBoolean("settings.dev.audio_dev.aec", t as Boolean)
            }

            5 -> {
                fragment.getSettingsService().putBoolean("settings.dev.audio_dev.ns", t as Boolean)
            }

            6 -> {
                fragment.getSettingsService().putBoolean("settings.dev.video.codec_h264", t as Boolean)
            }

            7 -> {
                fragment.getSettingsService().putBoolean("settings.dev.video.codec_vp8", t as Boolean)
            }

            8 -> {
                fragment.getSettingsService().putBoolean("settings.dev.video.codec_vp9", t as Boolean)
            }

            9 -> {
                fragment.getSettingsService().putBoolean("settings.push.schedule_refresh_enabled", t as Boolean)
            }

            10 -> {
                val durationTime = t as Duration
                // A duration equal to DEFAULT_TIMEOUT counts as at or above it and passes 8 to
                // setVisibility; shorter ones pass 0.
                val dimen = if (durationTime.compareTo(DEFAULT_TIMEOUT) >= 0) 8 else 0
                fragment.getBinding().scheduleRefreshMinutesGroup.setVisibility(dimen)
                // The stored minutes are at least 1: 30 seconds becomes maxOf(1 min, 30 s) = 1
                // min, 90 minutes stays 90, and 2.5 minutes truncates to 2.
                fragment.getSettingsService()
                    .putInt(maxOf(1.toDuration(DurationUnit.MINUTES), durationTime).toLong(
                        DurationUnit.MINUTES).toInt(), "settings.push.schedule_refresh_minutes")
            }

            11 -> {
                fragment.getSettingsService()
                    .putBoolean("settings.ringtone.compatibility_mode", t as Boolean)
            }

            12 -> {
                fragment.getSettingsService()
                    .putBoolean("settings.dev.show_cert_errors", t as Boolean)
            }

            13 -> {
                // The pair is (useTelecomApi, second flag). Only (true, false) builds the
                // use_telecom_api write; every other pair uses CompletableEmpty.INSTANCE as the
                // first ChainStep part. The core-lib write is built in every case from the first
                // flag, so (false, x) stores use_core_telecom_lib = false.
                val pair = t as Pair<Boolean, Boolean>
                val useTelecomApi = pair.first
                val fVar =
                    if (!useTelecomApi || pair.second) CompletableEmpty.INSTANCE else fragment.getSettingsService()
                        .putBoolean("settings.use_telecom_api", true)
                ChainStep(
                    fVar,
                    0,
                    fragment.getSettingsService().putBoolean("settings.use_core_telecom_lib", useTelecomApi)
                )
            }

            14 -> {
                fragment.getSettingsService().putBoolean("settings.tunnel_enabled", t as Boolean)
            }

            15 -> {
                fragment.getSettingsService().putBoolean("settings.enableTunnelEncryption", t as Boolean)
            }

            16 -> {
                // Ignores t and stores true under fragment_unlocked whatever was emitted.
                fragment.getSettingsService().putBoolean("settings.dev.fragment_unlocked", true)
            }

            17 -> {
                fragment.getSettingsService().putBoolean("settings.dev.slow_tnl_media_indicator", t as Boolean)
            }

            18 -> {
                fragment.getSettingsService().putBoolean("settings.vce.tracing", t as Boolean)
            }

            19 -> {
                fragment.getSettingsService().putBoolean("settings.tunnel.tracing", t as Boolean)
            }

            20 -> {
                // HardwareBased nests two ChainSteps, each pairing a Single built from a
                // ParamsSubscriber (kinds 1 and 0) with an AudioSettingsMapper (kinds 2 and 3).
                // Low writes fixed values, 320 frames per burst and a 16000 sample rate, through
                // the audio parameters service's settingsService.
                when(t as QualityMode) {
                    QualityMode.HardwareBased -> {
                        val settingsService = fragment.getAudioParametersService()
                        ChainStep(ChainStep(
                            Single.create(ParamsSubscriber(settingsService, 1)),
                            6, AudioSettingsMapper(settingsService, 2)
                        ),
                            0, ChainStep(
                                Single.create(ParamsSubscriber(settingsService, 0)),
                                6, AudioSettingsMapper(settingsService, 3)
                            ))
                    }
                    QualityMode.Low -> {
                        val settingsService = fragment.getAudioParametersService().settingsService
                        ChainStep(
                            settingsService.putInt(320, "settings.audio.frames_per_burst"),
                            0,
                            settingsService.putInt(16000, "settings.audio.sample_rate")
                        )
                    }
                }
            }

            21 -> {
                // Unlike kind 3, this skips the Float step and writes through the audio parameters
                // service's settingsService instead of getSettingsService.
                val intValue = (t as Number).toInt()
                fragment.getAudioParametersService()
                    .settingsService.putInt(intValue, "settings.audio.max_jb_size")
            }

            22 -> {
                fragment.getSettingsService()
                    .putBoolean("settings.use_hacks_for_tcom_audio_routing", t as Boolean)
            }

            23 -> {
                // Returns the switch's current checked state and ignores t; this kind stores
                // nothing.
                fragment.getBinding().notificationsSwitch.isChecked
            }

            else -> fragment.getSettingsService().putBoolean("settings.dev.notifications", t as Boolean)
        } as R
    }
}
