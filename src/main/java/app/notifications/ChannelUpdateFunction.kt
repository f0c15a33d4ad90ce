package app.notifications

import androidx.core.app.NotificationChannelCompat
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * The call channel update at startup (NotificationSetupSupplier kind 0): given the call channel's
 * stored version, runs NotificationChannels.verifyChannel on the call channel with [verifier]
 * (VibrationEnabler: a channel without vibration is made again with it) and [factory] (builds a
 * missing channel under its id). Gives the call channel as it stands afterwards.
 */
class ChannelUpdateFunction(
    private val channels: NotificationChannels,
    private val verifier: (NotificationChannelCompat.Builder, NotificationChannelCompat) -> Any?,
    private val factory: (String) -> Any?,
) : Function<Any, SingleSource<NotificationChannelCompat>> {

    override fun apply(version: Any): SingleSource<NotificationChannelCompat> = Single.fromCallable {
        channels.verifyChannel(
            "3cx_call",
            "calls_channel_id",
            { id -> factory(id) as NotificationChannelCompat.Builder },
            { builder, existing -> verifier(builder, existing) as NotificationChannelCompat? },
        )
    }
}
