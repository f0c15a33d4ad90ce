/*
 * Logs stream failures for ChatCacheManager at Error level and picks the message by kind: 0 for
 * the profile-switching cache reset, any other value for conversation removal. It only logs and
 * never rethrows.
 */
package app.chat.cache

import app.desktop.LogLevel
import app.shared.formatErrorMessage as formatThrowable
import kotlin.jvm.internal.Lambda

class ChatCacheErrorHandler(
    val manager: ChatCacheManager,
    val kind: Int
) : Lambda<Unit>(1), (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        when (this.kind) {
            0 -> {
                val log = manager.log
                val tag = ChatCacheManager.TAG
                val level = LogLevel.Error
                // Writes only when the logger's minimum level is Error or lower; with a stricter
                // minimum the error is dropped before any formatting.
                if (log.minLevel.compareTo(level) <= 0) {
                    val message = formatThrowable(e, "stream for cache clearing on profile switching failed", true)
                    log.output.write(level, tag, message)
                }
            }
            else -> {
                val log = manager.log
                val tag = ChatCacheManager.TAG
                val level = LogLevel.Error
                if (log.minLevel.compareTo(level) <= 0) {
                    val message = formatThrowable(e, "cached conversation removal stream failed", true)
                    log.output.write(level, tag, message)
                }
            }
        }
    }
}
