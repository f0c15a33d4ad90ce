package rx

import app.desktop.AppLog
import app.desktop.LogLevel

/** The onError handlers of a screen's subscriptions: a failed stream is logged, not thrown. */
object ErrorLogging {
    /** Logs the failure of [owner]'s stream named [what] as an error, under the owner's class name. */
    fun handler(owner: Any, what: String): (Throwable) -> Unit = { error ->
        AppLog.log(LogLevel.Error, owner.javaClass.simpleName, "$what failed: $error")
    }
}
