package dorvatro

import com.telvafen.syronor.dev.DevFragment
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import settings.REFRESH_INTERVAL_KEY
import kotlin.time.Duration

/**
 * The developer screen's writes: each switch, slider or field of DevFragment hands its new value
 * here and the kind names the setting it is stored under (the same key the screen reads it back
 * from). Kind 23 turns a tap on the update button into the write of the interval typed in the
 * minutes field, and kind 24 runs that write.
 */
class DevSettingWriter(private val fragment: DevFragment, private val kind: Int) : Function<Any, CompletableSource> {

    override fun apply(value: Any): CompletableSource {
        val settings = fragment.settingsService
        return when (kind) {
            3 -> settings.putInt((value as Number).toInt(), "settings.dev.audio_dev.logging_threshold")
            // The interval is stored in whole minutes.
            10 -> settings.putInt((value as Duration).inWholeMinutes.toInt(), REFRESH_INTERVAL_KEY)
            // The core telecom library is used only while the telecom API is on as well.
            13 -> {
                val (checked, telecomApi) = value as Pair<*, *>
                settings.putBoolean("settings.use_core_telecom_lib", checked as Boolean && telecomApi as Boolean)
            }
            // Opening the screen while it is still locked unlocks it for the next time.
            16 -> settings.putBoolean("settings.dev.fragment_unlocked", true)
            23 -> Completable.defer {
                val text = fragment.binding.refreshIntervalEditJobScheduler.text.toString()
                Completable.wrap(DevSettingWriter(fragment, 10).apply(DevValueFunctions.TEXT_TO_INTERVAL.apply_2(text)))
            }
            24 -> value as CompletableSource
            else -> settings.putBoolean(BOOLEAN_KEYS[kind] ?: throw IllegalArgumentException("no setting for kind $kind"), value as Boolean)
        }
    }

    companion object {
        private val BOOLEAN_KEYS = mapOf(
            0 to "settings.dev.audio_dev.agc",
            1 to "settings.dev.audio_dev.oboe_quirks_manager",
            2 to "settings.dev.audio_dev.logging",
            4 to "settings.dev.audio_dev.aec",
            5 to "settings.dev.audio_dev.ns",
            6 to "settings.dev.video.codec_h264",
            7 to "settings.dev.video.codec_vp8",
            8 to "settings.dev.video.codec_vp9",
            9 to "settings.push.schedule_refresh_enabled",
            11 to "settings.ringtone.compatibility_mode",
            12 to "settings.dev.show_cert_errors",
            14 to "settings.tunnel_enabled",
            15 to "settings.enableTunnelEncryption",
            17 to "settings.dev.slow_tnl_media_indicator",
            18 to "settings.vce.tracing",
            19 to "settings.tunnel.tracing",
            22 to "settings.use_hacks_for_tcom_audio_routing",
        )
    }
}
