/*
 * Turns stored settings and audio parameters into a stream of EngineConfig values. The init block
 * builds one Observable per setting from SharedPrefsStore, taking defaults from app resources
 * where it does not give a literal. observeEngineConfig joins all thirteen with combineLatest, so
 * nothing comes out until every source has emitted at least once. After that, each change rebuilds
 * the whole config, and repeats are dropped using EngineConfig equality. Each distinct config is
 * logged.
 */
package app.call

import android.content.Context
import app.audio.AudioParametersService
import app.desktop.ResourceStrings
import app.settings.SharedPrefsStore
import com.telvafen.syronor.Logger
import io.reactivex.rxjava3.core.Observable

class EngineConfigProvider(
    context: Context,
    settingService: SharedPrefsStore,
    audioParametersService: AudioParametersService,
    private val globalConstants: ResourceStrings,
    val logger: Logger
) {
    /**
     * Every stream field is assigned exactly once in init; settings stored as strings are parsed
     * there before they are exposed.
     */
    val localSipPort: Observable<Int>
    val echoEnabled: Observable<Boolean>
    val audioType: Observable<String>
    val vadEnabled: Observable<Boolean>
    val micGain: Observable<Float>
    val verboseLogging: Observable<Boolean>
    val playBusyTone: Observable<Boolean>
    val tunnelEnabled: Observable<Boolean>
    val maxJbSize: Observable<Int>
    val framesPerBurst: Observable<Int>
    val vceTracing: Observable<Boolean>
    val tunnelTracing: Observable<Boolean>
    val videoCodecs: Observable<VideoCodecSettings>

    init {
        val defaultSipPort = context.getString(2132017630)
        // The port is stored as text and parsed with toInt, so a stored value that is not a whole
        // number ends this stream with a NumberFormatException.
        localSipPort = settingService.observeString("settings.local_sip_port", defaultSipPort).map { it.toInt() }
        echoEnabled = settingService.observeBoolean(
            "settings.audio.echoEnabled",
            context.resources.getBoolean(2131034115)
        )
        val defaultAudioType = context.getString(2132017627)
        audioType = settingService.observeString("settings.audio.audio_type", defaultAudioType)
        vadEnabled = settingService.observeBoolean(
            "settings.audio.vadEnabled",
            context.resources.getBoolean(2131034119)
        )
        val defaultMicGain = context.getString(2132017632)
        // Parsed with toFloat, so a stored "1.5" becomes 1.5f; text that is not a number ends the
        // stream with a NumberFormatException.
        micGain = settingService.observeString("settings.audio.micGain", defaultMicGain).map { it.toFloat() }
        verboseLogging = settingService.observeBoolean("settings.verbose_logging", false).map { verbose -> verbose }
        playBusyTone = settingService.observeBoolean(
            "settings.play_busy_tone",
            context.resources.getBoolean(2131034116)
        )
        // The tunnel flag defaults to true when unset, while both tracing flags below default to
        // false.
        tunnelEnabled = settingService.observeBoolean("settings.tunnel_enabled", true)
        // The service's streams are cast to Observable<Int> without checking their elements; each
        // element is cast to Int again when the config is assembled.
        maxJbSize = audioParametersService.maxJitterBufferSize() as Observable<Int>
        framesPerBurst = audioParametersService.framesPerBurst() as Observable<Int>
        vceTracing = settingService.observeBoolean("settings.vce.tracing", false)
        tunnelTracing = settingService.observeBoolean("settings.tunnel.tracing", false)
        // Folds the three codec flags into one VideoCodecSettings; distinctUntilChanged relies on
        // that type's equals to keep an identical combination from reaching the outer combine
        // again.
        videoCodecs = Observable.combineLatest(
            settingService.observeBoolean("settings.dev.video.codec_h264", true),
            settingService.observeBoolean("settings.dev.video.codec_vp8", true),
            settingService.observeBoolean("settings.dev.video.codec_vp9", true)
        ) { h264, vp8, vp9 -> VideoCodecSettings(h264, vp8, vp9) }.distinctUntilChanged()
    }

    fun observeEngineConfig(): Observable<EngineConfig> {
        // The list form of combineLatest hands the combiner an array in list order, so each packet
        // index below must match its source's position here; inserting a source shifts every later
        // index.
        return Observable.combineLatest(
            listOf(
                localSipPort, echoEnabled, audioType, vadEnabled,
                micGain, verboseLogging, playBusyTone, tunnelEnabled,
                maxJbSize, framesPerBurst, vceTracing, tunnelTracing,
                videoCodecs
            )
        ) { packet ->
            val sipPort = packet[0] as Int
            val echoEnabled = packet[1] as Boolean
            val audioType = packet[2] as String
            val vadEnabled = packet[3] as Boolean
            val micGain = packet[4] as Float
            val verboseLogging = packet[5] as Boolean
            val playBusyTone = packet[6] as Boolean
            val tunnelEnabled = packet[7] as Boolean
            val maxJbSize = packet[8] as Int
            val framesPerBurst = packet[9] as Int
            val vceTracing = packet[10] as Boolean
            val tunnelTracing = packet[11] as Boolean
            val videoCodecs = packet[12] as VideoCodecSettings

            // userAgent is read from globalConstants each time a config is built, not observed, so
            // a change to it alone emits nothing until some other setting changes.
            EngineConfig(
                userAgent = globalConstants.userAgent,
                sipPort = sipPort,
                isEchoCancellation = echoEnabled,
                audioSubsystem = audioType,
                isVad = vadEnabled,
                micGain = micGain,
                logging = verboseLogging,
                playBusyTone = playBusyTone,
                useTunnelOnly = tunnelEnabled,
                maxJbSize = maxJbSize,
                framesPerBurst = framesPerBurst,
                enableVceTracing = vceTracing,
                enableTunnelTracing = tunnelTracing,
                videoCodecs = videoCodecs
            )
        }.distinctUntilChanged()
            .doOnNext { config -> logger.i(TAG, "$config") }
    }

    companion object {
        const val TAG = "Softphone.EngineConfigProvider"
    }
}
