package util

import android.content.Context
import app.desktop.LogLevel
import app.shared.formatErrorMessage
import com.telvafen.syronor.Logger

/**
 * For a view's stream onError: logs the failure of the stream named [streamName] through
 * [logger], under the name of the view's context.
 */
fun observerFor(context: Context, logger: Logger, streamName: String): (Throwable) -> Unit = { error ->
    logger.log(LogLevel.Error, context.javaClass.simpleName) {
        formatErrorMessage(error, "$streamName failed", true)
    }
}
