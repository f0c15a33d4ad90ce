/*
 * Acts as an RxJava Consumer for the incoming-calls screen, with kind picking its role. Kind 0
 * takes a CallsPresentation and redraws the screen, kind 1 takes a Throwable and logs it, and any
 * other kind takes a Boolean that enables or disables divert. For a presentation, several ringing
 * calls show the list, exactly one fills the single-call panel and wires its buttons, and none
 * hides both. In that last case the screen opens the dialer when hasAnyCall is true and closes
 * otherwise. The adapter receives the ringing list and the clickable flag from here.
 */
package calls.ui

import android.content.res.Configuration
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Consumer
import app.shared.formatErrorMessage
import app.text.StringReplacer
import com.telvafen.syronor.Logger
import com.telvafen.syronor.incomingcalls.IncomingCallsActivity
import com.telvafen.widget.UserImage

class IncomingCallsObserver(activity: IncomingCallsActivity, kind: Int) : Consumer<Any> {
    val activity: IncomingCallsActivity
    val kind: Int
    /**
     * value is cast without any check, so each instance must be subscribed only to a stream of the
     * type its kind expects; a mismatch throws ClassCastException.
     */
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                run {
                    // Destructuring relies on CallsPresentation's component order, with hasAnyCall
                    // first and ringingCalls second.
                    val (hasAnyCall, ringingCalls) = value as CallsPresentation
                    val logger: Logger = activity.logger
                    if (logger.level.compareTo(LogLevel.Debug) <= 0) {
                        logger.writer.write(
                            LogLevel.Debug,
                            activity.logTag,
                            "update - hasAnyCall=" + hasAnyCall + ", ringingCalls is empty=" + ringingCalls.isEmpty()
                        )
                    }
                    if (ringingCalls.size > 1) {
                        (activity.binding.multipleCallsLayout as LinearLayout).setVisibility(View.VISIBLE)
                        activity.binding.singleCallLayout.setVisibility(View.GONE)
                    } else if (ringingCalls.size == 1) {
                        (activity.binding.multipleCallsLayout as LinearLayout).setVisibility(View.GONE)
                        activity.binding.singleCallLayout.setVisibility(View.VISIBLE)
                        // The same item is set as the tag of all three buttons and passed to each
                        // listener, so every action targets the only ringing call.
                        val item: CallItem = ringingCalls.get(0)
                        (activity.binding.divertButton as ImageButton).setTag(item)
                        (activity.binding.answerButton as ImageButton).setTag(item)
                        (activity.binding.dropButton as ImageButton).setTag(item)
                        (activity.binding.answerButton as ImageButton).setOnClickListener(
                            IncomingCallSwipeListener(
                                activity,
                                item,
                                0
                            )
                        )
                        (activity.binding.dropButton as ImageButton).setOnClickListener(
                            IncomingCallSwipeListener(
                                activity,
                                item,
                                1
                            )
                        )
                        (activity.binding.divertLayout as LinearLayout).setOnClickListener(
                            IncomingCallSwipeListener(
                                activity,
                                item,
                                2
                            )
                        )
                        (activity.binding.userImage as UserImage).setData(item.imageData, false)
                        activity.binding.numberText.setText(item.number)
                        activity.binding.nameText.setText(item.name)
                        activity.binding.nameText.setVisibility(if (item.name.length > 0) View.VISIBLE else View.GONE)
                        // Visibility is decided from the raw extra text, before the portrait line
                        // split below is applied.
                        activity.binding.extraText.setVisibility(if (item.extra.length > 0) View.VISIBLE else View.GONE)
                        // In portrait the extra info is split into lines at ':'
                        activity.binding.extraText.setText(
                            if (activity.getResources()
                                    .getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE
                            ) StringReplacer.replace(
                                item.extra,
                                ':',
                                '\n'
                            ) else item.extra
                        )
                        activity.binding.descriptionText.setVisibility(
                            if (item.description.length <= 0) View.GONE else View.VISIBLE
                        )
                        activity.binding.descriptionText.setText(item.description)
                    } else {
                        (activity.binding.multipleCallsLayout as LinearLayout).setVisibility(View.GONE)
                        activity.binding.singleCallLayout.setVisibility(View.GONE)
                    }
                    // With no ringing calls the adapter is left untouched. With one call the
                    // adapter still gets the list, even though the list layout is hidden.
                    if (ringingCalls.isEmpty()) {
                        if (hasAnyCall) {
                            activity.openDialer()
                        } else {
                            activity.closeActivity()
                        }
                    } else {
                        activity.adapter.items = ringingCalls
                        // This rebinds every row without diffing, which also picks up each row's
                        // current clickable state.
                        activity.adapter.notifyDataSetChanged()
                    }
                }
            }
            1 -> {
                run {
                    // Errors are only logged, and the screen keeps whatever it last showed.
                    val t: Throwable = value as Throwable
                    val logger: Logger = activity.logger
                    if (logger.level.compareTo(LogLevel.Error) <= 0) {
                        logger.writer.write(LogLevel.Error, activity.logTag, formatErrorMessage(t, "update view error", false))
                    }
                }
            }
            else -> {
                run {
                    // Divert is switched both on the single-call controls here and, through the
                    // adapter flag and a full refresh, on every row.
                    val clickable: Boolean = value as Boolean
                    (activity.binding.divertLayout as LinearLayout).setEnabled(clickable)
                    (activity.binding.divertButton as ImageButton).setEnabled(clickable)
                    (activity.binding.divertText as TextView).setEnabled(clickable)
                    activity.adapter.clickable = clickable
                    activity.adapter.notifyDataSetChanged()
                }
            }
        }
    }

    init {
        this.activity = activity
        this.kind = kind
    }
}
