/*
 * Maps an upstream value, depending on kind, either to one text dump of six notification channels
 * or to a Completable for a Uri. The dump puts the two ids it receives before four fixed ids and
 * renders each one through ChannelDumpFunction in kind 0, with a blank line between channels.
 */
package app.notifications

import app.reactive.completable.CompletableFrom
import android.net.Uri
import app.notifications.ActionSupplier as ChannelDumpTask
import io.reactivex.rxjava3.functions.Function

/** Builds the text dump of the notification channels (kind 0) or a task for the given [Uri] (other kinds). */
class ChannelListDumpMapper(
    private val channels: NotificationChannels,
    private val kind: Int
) : Function<Any, Any>
{
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any = when (kind) {

        0 -> with(t as Pair<String, String>) {
            val ids = listOf(
                first,
                second,
                "3cx_ongoing_calls_channel",
                "3cx_missed_calls",
                "3cx_chat",
                "3cx_other_notifications"
            )
            // Reserves 1024 chars per channel, which is 6144 for the six ids; this matches the
            // buffer that each single dump starts with.
            val buildeRx = StringBuilder(ids.size * 1024)
            ids.joinTo(
                buffer = buildeRx,
                separator = ",\n\n",
                transform = ChannelDumpFunction(channels, 0) as (String) -> CharSequence
            )
            buildeRx.toString()
        }

        else -> with(t as Uri) {
            CompletableFrom(1, ChannelDumpTask(channels, 0, this))
        }
    }
}
