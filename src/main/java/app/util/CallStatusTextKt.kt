/*
 * Builds the status line shown for a call: a string resource label, optionally followed by a
 * formatted duration. callStatusText picks the label from the CallStatus. Created and ringing
 * calls append the elapsed seconds. Handled calls prefer the answer time and fall back to those
 * seconds.
 */
@file:JvmName("CallStatusTextKt")

package app.util

import android.content.Context
import androidx.annotation.StringRes
import app.callflow.formatDuration
import app.chat2.CallStatus
import com.telvafen.syronor.R
import kotlin.time.Duration

public fun textWithDuration(context: Context, resId: Int, duration: Long): String {
    var string = context.getString(resId)
    // Zero or negative seconds leave the bare label, so 0 yields just the resource text.
    if (duration > 0) {
        string = "$string - ${formatDuration(with(Duration) { duration.seconds })}"
    }
    return string
}


@SuppressWarnings("MagicNumber")
public fun callStatusText(context: Context, status: CallStatus, duration: Long, answerTime: Duration): String {
    return when (status) {
        CallStatus.CREATED -> textWithDuration(
            context, R.string.Calling, duration
        )

        CallStatus.RINGING -> textWithDuration(
            context, R.string.Ringing, duration
        )

        CallStatus.OTHER_PARTY_HANDLING -> textWithDurationOrTime(
            context,
            R.string.CallStatusHandledOnOtherDevice,
            answerTime,
            duration
        )

        CallStatus.HANDLING -> textWithDurationOrTime(
            context,
            R.string.CallStatusHandled,
            answerTime,
            duration
        )
    }
}

public fun textWithDurationOrTime(
    context: Context, @StringRes resId: Int, time: Duration?, duration: Long
): String {
    val str = context.getString(resId)
    // A null or non-positive answer time falls through to the seconds-based text, so an unanswered
    // call still shows its running length.
    return time?.takeIf { it.isPositive() }?.let { "$str - ${formatDuration(it)}" }
        ?: textWithDuration(context, resId, duration)
}
