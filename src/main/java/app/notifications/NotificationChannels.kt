package app.notifications

import android.content.Context
import android.graphics.Color
import android.media.AudioAttributes
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import app.desktop.AppLog
import app.desktop.LogLevel
import app.notification.configureChannel
import app.dispatch4.DeviceBrand
import app.dispatch4.BrandRetriever
import app.ringtone.RingerMode
import app.ringtone.RingtoneServiceImpl
import app.settings.SharedPrefsStore
import app.shared.createUnsafeLazy
import app.shared.formatErrorMessage
import app.functional.LazyValue as Lazy

class NotificationChannels(
    internal val context: Context,
    internal val ringtoneService: RingtoneServiceImpl,
    private val settingsService: SharedPrefsStore,
    private val brandRetriever: BrandRetriever,
) {
    val channelStore = NotificationManagerCompat.from(context)

    /** The channel store, as the channel dump reads it. */
    val notificationManager: NotificationManagerCompat get() = channelStore
    /**
     * Starts as the system ringer mode.
     */
    internal var ringtoneType = RingerMode.System

    /** The ringer mode last set through setRingerMode (ActionSupplier case 1); ringtoneType holds it. */
    var ringerMode: RingerMode
        get() = ringtoneType
        set(value) { ringtoneType = value }

    /** The channel steps read their stored versions through channels.channel(default, key). */
    val channels: NotificationChannels get() = this

    /** The stored value under [key] (a channel's version), first the current one, then each change. */
    fun channel(default: Int, key: String): io.reactivex.rxjava3.core.Observable<Int> =
        settingsService.observeInt(default, key)

    /** The settings the channel steps read (the call channel's stored version). */
    val settings: SharedPrefsStore get() = settingsService

    /** Switches for the channel setup; the call channel update runs unless skipChannelUpdate is set. */
    val features = ChannelFeatures()

    class ChannelFeatures(@JvmField var skipChannelUpdate: Boolean = false)

    /** Which preset ChannelDumpFunction kind 2 applies: FIXED the default one, VARIABLE the ringing one. */
    var defaultPresetStrategy = DefaultPresetStrategy.FIXED

    /** A channel builder under [channelId] from [config] (ChannelDumpFunction's kinds 1 and up). */
    fun applyPreset(channelId: String, config: ChannelConfig): NotificationChannelCompat.Builder =
        buildChannelManual(channelId, config)

    /** The device's own ringer, followed in System mode. */
    val systemRinger: SystemRinger by lazy { SystemRinger(context) }

    /** Reads the system ringer mode (AudioManager.RINGER_MODE_*) when subscribed. */
    class SystemRinger(private val context: Context) {
        fun mode(): io.reactivex.rxjava3.core.Single<Int> = io.reactivex.rxjava3.core.Single.fromCallable {
            (context.getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager).ringerMode
        }
    }

    fun buildChannelManual(
        channelId: String,
        config: ChannelConfig,
    ): NotificationChannelCompat.Builder {
        return NotificationChannelCompat.Builder(channelId, config.importance).apply {
            setName(context.getString(config.nameRes))
            setDescription(context.getString(config.descriptionRes))
            setLightsEnabled(config.enableLights)
            setLightColor(Color.BLUE)
            setImportance(config.importance)

            when (config.soundKind) {
                SoundKind.DEFAULT -> setSound(
                    ringtoneService.getDefaultRingtoneUri(),
                    channelAudioAttributes.value,
                )

                // STREAM clears the channel sound, while NONE leaves the builder's default sound
                // in place.
                SoundKind.STREAM -> setSound(null, null)
                SoundKind.NONE -> {}
            }

            // The pattern is set only when vibration is enabled; vibration is then switched on or
            // off either way.
            if (config.enableVibration) {
                setVibrationPattern(ConfigFactory.vibrationPattern)
            }

            setVibrationEnabled(config.enableVibration)
        }
    }

    fun createBuilder(type: NotificationChannelType): NotificationCompat.Builder {
        val spec: NotificationChannelCompat = when (type) {
            NotificationChannelType.CALL -> callChannel()
            NotificationChannelType.ONGOING_CALL -> getOrCreateChannel(
                "3cx_ongoing_calls_channel",
                ongoingCallChannelSpec.value
            )

            NotificationChannelType.MISSED -> getOrCreateChannel(
                "3cx_missed_calls",
                missedCallChannelSpec.value
            )

            NotificationChannelType.CHAT -> getOrCreateChannel(
                "3cx_chat",
                chatChannelSpec.value
            )

            NotificationChannelType.OTHER, NotificationChannelType.WARNINGS -> getOrCreateChannel(
                "3cx_other_notifications",
                otherChannelSpec.value
            )

            NotificationChannelType.SILENT -> silentModeChannel()
        }
        // The builder is bound to the resolved channel's id, which for call and silent channels
        // includes the version suffix.
        return NotificationCompat.Builder(context, spec.id)
    }

    fun getOrCreateChannel(channelId: String, config: ChannelConfig): NotificationChannelCompat {
        // Returns an existing channel unchanged; the config only applies when no channel with this
        // id exists yet.
        return channelStore.getNotificationChannelCompat(channelId)
            ?: buildChannelManual(channelId, config).build().also {
                channelStore.createNotificationChannel(it)
            }
    }

    /**
     * Call channel ids take the form "3cx_call-<version>", with the version kept under
     * "calls_channel_id".
     */
    fun callChannel(): NotificationChannelCompat =
        verifyChannel("3cx_call", "calls_channel_id", {
            buildChannelManual(
                it,
                callChannelSpec.value
            )
        }, { builder, existing -> configureChannel(builder, existing) })

    /** The call channel's sound as it stands now (selected is null when the channel is silent). */
    fun currentState(): CallSoundState = CallSoundState(callChannel().sound)

    /** What currentState() reports: the sound the call channel plays. */
    class CallSoundState(@JvmField val selected: android.net.Uri?)

    fun silentModeChannel(): NotificationChannelCompat {
        val silentConfig = silentChannelSpec.value.let {
            // On Huawei devices the silent channel is created with vibration turned on.
            if (brandRetriever.resolveBrand() == DeviceBrand.Huawei) it.copy(enableVibration = true) else it
        }

        return verifyChannel(
            "3cx_silent_mode",
            "silent_mode_channel_id",
            {
                buildChannelManual(
                    it,
                    silentConfig
                )
            }, ::fixSilentChannel
        )
    }

    // The channel id carries a stored version; when the verifier returns a replacement,
    // the old channel is deleted and the replacement is created under the next version.
    fun verifyChannel(
        channelId: String,
        preferenceKey: String,
        factory: (String) -> NotificationChannelCompat.Builder,
        verifier: (NotificationChannelCompat.Builder, NotificationChannelCompat) -> NotificationChannelCompat?,
    ): NotificationChannelCompat {
        val settings = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

        var version = settings.getInt(preferenceKey, 0)

        // The stored version starts at 0, so the first channel created is "<id>-0"; after one
        // replacement it becomes "<id>-1".
        val finalChannelId = "${channelId}-${version}"

        return channelStore.getNotificationChannelCompat(finalChannelId)?.let { existing ->
            version++
            val newChannelId = "$channelId-${version}"
            // A null from the verifier means the existing channel is kept as it is; otherwise the
            // returned channel replaces it under the incremented id.
            val newChannel = verifier(existing.builderWithId(newChannelId), existing)
            if (newChannel == null) {
                AppLog.log(LogLevel.Verbose, TAG) { "verify - channel `${finalChannelId}` is ok" }
                return@let existing
            }
            AppLog.log(LogLevel.Warning, TAG) { "verify - channel `${finalChannelId}`" }
            // The version is only saved and the new channel only created once the old one is
            // deleted, so a failed delete keeps the old id and channel in use.
            if (deleteChannel(finalChannelId)) {
                settings.edit { putInt(preferenceKey, version) }
                channelStore.createNotificationChannel(newChannel)
                AppLog.log(LogLevel.Debug, TAG) { "verify - channel `${finalChannelId}` deleted, " + "channel `${newChannelId}` constructed" }
                newChannel
            } else {
                AppLog.log(LogLevel.Warning, TAG) { "verify - failed to delete channel `${finalChannelId}`" }
                existing
            }
        }
            ?: factory(finalChannelId).build().let { channel ->
                channelStore.createNotificationChannel(channel)
                AppLog.log(LogLevel.Debug, TAG) { "verify - channel `${finalChannelId}` constructed" }
                channel
            }
    }

    /**
     * The silent-mode channel must stay without sound; one that has a sound is made again
     * without it.
     */
    fun fixSilentChannel(
        builder: NotificationChannelCompat.Builder,
        existing: NotificationChannelCompat,
    ): NotificationChannelCompat? {
        if (existing.sound == null) return null
        return builder.setSound(null, null).build()
    }

    /**
     * Returns false instead of throwing, so the caller can fall back to the existing channel.
     */
    fun deleteChannel(channelId: String): Boolean =
        try {
            channelStore.deleteNotificationChannel(channelId)
            true
        } catch (e: Exception) {
            AppLog.log(LogLevel.Error, TAG) {
                formatErrorMessage(e, "Failed to delete channel `${channelId}`", false)
            }
            false
        }

    companion object {
        val TAG =
            "VoipPhone.Channels"

        /** The same tag, as the channel steps (TaskCallable) read it. */
        val logTag: String get() = TAG

        /** The call channel's preset, under the name the channel dump reads. */
        val ringingParams: Lazy<ChannelConfig> get() = callChannelSpec

        val callChannelSpec: Lazy<ChannelConfig> =
            createUnsafeLazy<ChannelConfig> { ChannelPresetSupplier.ringingParams() as ChannelConfig }
        val defaultChannelSpec: Lazy<ChannelConfig> =
            createUnsafeLazy<ChannelConfig> { ChannelPresetSupplier.silentParams() as ChannelConfig }
        val silentChannelSpec: Lazy<ChannelConfig> =
            createUnsafeLazy<ChannelConfig> { ChannelPresetSupplier.alarmParams() as ChannelConfig }
        val ongoingCallChannelSpec: Lazy<ChannelConfig> =
            createUnsafeLazy<ChannelConfig> { ChannelPresetSupplier.quietParams() as ChannelConfig }
        val missedCallChannelSpec: Lazy<ChannelConfig> =
            createUnsafeLazy<ChannelConfig> { ChannelPresetSupplier.reminderParams() as ChannelConfig }
        val chatChannelSpec: Lazy<ChannelConfig> =
            createUnsafeLazy<ChannelConfig> { ChannelPresetSupplier.systemDefaultParams() as ChannelConfig }
        val otherChannelSpec: Lazy<ChannelConfig> =
            createUnsafeLazy<ChannelConfig> { ChannelPresetSupplier.silentToneParams() as ChannelConfig }

        /**
         * Shared by every channel built with SoundKind.DEFAULT.
         */
        val channelAudioAttributes = createUnsafeLazy<AudioAttributes?> { ChannelPresetSupplier.callAudioAttrs() as AudioAttributes? }
    }
}

/** How ChannelDumpFunction kind 2 picks its preset. */
enum class DefaultPresetStrategy { FIXED, VARIABLE }

/** The presets the channel dump applies by name. */
object ChannelPresets {
    /** The default channel's preset. */
    fun defaultParams(): ChannelConfig = NotificationChannels.defaultChannelSpec.value
}

/** Creates (or updates) [channel] in the channel store. */
fun NotificationManagerCompat.save(channel: NotificationChannelCompat) = createNotificationChannel(channel)

/**
 * The channel code's log, under the channels' tag.
 */
internal object ChannelLog {
    private const val TAG = "VoipPhone.Channels"

    fun v(message: () -> String) = AppLog.log(LogLevel.Verbose, TAG, message)

    fun e(message: () -> String) = AppLog.log(LogLevel.Error, TAG, message)
}
