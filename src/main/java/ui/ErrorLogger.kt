package ui

import app.desktop.BaseLogFragment
import app.dispatch4.ErrorDialogs

/**
 * For a stream's onError in a fragment: logs the failure of the stream named [streamName] through
 * the fragment's own logger, without showing anything.
 */
fun BaseLogFragment.errorLogger(streamName: String): (Throwable) -> Unit =
    ErrorDialogs.errorLogger(this, logger, streamName)
