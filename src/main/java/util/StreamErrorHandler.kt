package util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.desktop.AppLog
import app.desktop.LogLevel
import app.dispatch4.ErrorDialogs
import app.shared.formatErrorMessage

/**
 * For a stream's onError in an activity: logs the failure of the stream named [streamName] and
 * shows it in the activity's error dialog while [owner] is started (a failure that arrives after
 * the screen has stopped is only logged).
 */
fun streamErrorHandler(activity: FragmentActivity, owner: LifecycleOwner, streamName: String): (Throwable) -> Unit = { error ->
    AppLog.log(LogLevel.Error, activity.javaClass.simpleName, formatErrorMessage(error, "$streamName failed", true))
    if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        ErrorDialogs.showError(activity, error)
    }
}
