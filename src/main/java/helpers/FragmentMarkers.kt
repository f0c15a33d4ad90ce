package helpers

import app.desktop.BaseLogFragment
import app.dispatch4.ErrorDialogs

/** Stream helpers of the wizard's fragments. */
object FragmentMarkers {
    /** For a stream's onError: logs the failure under [streamName] with the fragment's logger. */
    @JvmStatic
    fun logErrors(fragment: BaseLogFragment, streamName: String): (Throwable) -> Unit =
        ErrorDialogs.errorLogger(fragment, fragment.logger, streamName)
}
