/*
 * Handles taps on the single-call screen's buttons, with kind picking the action: 0 answers and
 * opens the dialer, 1 drops and closes the screen, and any other value diverts and closes it. Each
 * branch writes a debug line when the logger's level is Debug or lower, then tells the presenter
 * before changing screens.
 */
package calls.ui

import android.view.View
import app.desktop.LogLevel
import com.telvafen.syronor.Logger
import com.telvafen.syronor.incomingcalls.IncomingCallsActivity

class IncomingCallSwipeListener(
    activity: IncomingCallsActivity,
    callItem: CallItem,
    kind: Int
) : View.OnClickListener {
    val activity: IncomingCallsActivity
    val callItem: CallItem
    val kind: Int
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                run {
                    val logger: Logger = activity.logger
                    if (logger.level.compareTo(LogLevel.Debug) <= 0) {
                        logger.writer.write(LogLevel.Debug, activity.logTag, "OnSwipe answer")
                    }
                    // Answering is the only action that continues to the dialer; the other two
                    // close this screen.
                    activity.presenter.answer(callItem)
                    activity.openDialer()
                }
            }
            1 -> {
                run {
                    val logger: Logger = activity.logger
                    if (logger.level.compareTo(LogLevel.Debug) <= 0) {
                        logger.writer.write(LogLevel.Debug, activity.logTag, "OnSwipe drop")
                    }
                    activity.presenter.drop(callItem)
                    activity.closeActivity()
                }
            }
            else -> {
                val logger: Logger = activity.logger
                if (logger.level.compareTo(LogLevel.Debug) <= 0) {
                    logger.writer.write(LogLevel.Debug, activity.logTag, "OnSwipe vmail")
                }
                activity.presenter.divert(callItem)
                activity.closeActivity()
            }
        }
    }

    init {
        this.activity = activity
        this.callItem = callItem
        this.kind = kind
    }
}
