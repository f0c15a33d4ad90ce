package errors

import app.desktop.BaseLogFragment

/** Error handlers of a screen's streams. */
object ErrorHandlers {
    /** Logs a failed stream of [fragment] under its tag, naming the stream, e.g. "dataStream error". */
    @JvmStatic
    fun forStream(fragment: BaseLogFragment, streamName: String): (Throwable) -> Unit = { error ->
        fragment.logger.e(fragment.logTag, "$streamName error: ${error.message}")
    }
}
