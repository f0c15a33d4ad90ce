package focus

import androidx.core.app.NotificationChannelCompat
import app.desktop.AppLog
import app.desktop.LogLevel
import app.notifications.NotificationChannels
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * setRingtone's step (ActionSupplier case 0): given the call channel's stored version, writes the
 * ringtone into the call channel. [factory] builds a missing channel, [verifier] replaces one that
 * plays another sound (a channel's sound can only change by making it again under the next version).
 * Gives the call channel as it stands afterwards.
 */
class RingtoneWriter(
    private val controller: NotificationChannels,
    private val verifier: (NotificationChannelCompat.Builder, NotificationChannelCompat) -> NotificationChannelCompat?,
    private val factory: (String) -> NotificationChannelCompat.Builder,
) : Function<Any, SingleSource<NotificationChannelCompat>> {

    override fun apply(version: Any): SingleSource<NotificationChannelCompat> = Single.fromCallable {
        AppLog.log(LogLevel.Debug, NotificationChannels.TAG) { "setRingtone - call channel version $version" }
        // The first pass makes the channel when there is none yet; the second puts the sound in.
        controller.verifyChannel(CALL_CHANNEL, CALL_CHANNEL_KEY, factory, verifier)
        controller.verifyChannel(CALL_CHANNEL, CALL_CHANNEL_KEY, factory, verifier)
    }

    companion object {
        const val CALL_CHANNEL = "3cx_call"
        const val CALL_CHANNEL_KEY = "calls_channel_id"
    }
}
