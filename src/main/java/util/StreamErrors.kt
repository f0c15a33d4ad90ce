package util

import androidx.fragment.app.Fragment
import app.dispatch4.ErrorDialogs

/** The name the routing screens use for a stream's error handler ([ErrorDialogs.errorHandler]). */
object StreamErrors {
    /** For a stream's onError: logs the failure under [streamName] and shows it while the fragment is added. */
    @JvmStatic
    fun handler(fragment: Fragment, streamName: String): (Throwable) -> Unit =
        ErrorDialogs.errorHandler(fragment, streamName)
}
