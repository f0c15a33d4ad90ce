/*
 * Handles values and errors from the developer screen's streams as plain (Any?) -> Unit callbacks.
 * Kind 0 renders the scheduled work list and kind 2 moves a slider, while kinds 1, 3 and any other
 * value log a stream failure at error level with a fixed message. No branch rethrows, so a failed
 * stream is only recorded in the log.
 */
package dorvatro

import android.util.Log
import app.desktop.AppLog
import app.desktop.LogLevel
import androidx.work.WorkInfo
import app.shared.ErrorText
import app.util.SliderBinder
import com.telvafen.syronor.dev.DevFragment

// Stream callbacks for DevFragment; kind:
// 0 = scheduled tasks list
// 1 = audio param preset stream error
// 2 = jbMaxSizeSlider value
// 3 = routing hacks switch stream error
// other = routing hacks settings stream error
class DevStreamObserver(private val fragment: DevFragment, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(any: Any?) {
        when (kind) {
            0 -> {
                // Jobs are ordered by WorkInfoNextRunComparator, and then JOB_INFO_LABEL turns
                // each one into a single line.
                val join: String = (any as List<WorkInfo>)
                    .sortedWith(WorkInfoNextRunComparator())
                    .joinToString("\n", transform = DescriptionFormatter.JOB_INFO_LABEL)
                // An empty list joins to an empty string, which is blank, so the placeholder is
                // shown instead.
                fragment.binding.scheduledTasksText.setText(
                    if (join.isBlank()) "No scheduled tasks" else join
                )
                return
            }
            1 -> {
                val th: Throwable = any as Throwable
                val tag = fragment.logTag
                val level = LogLevel.Error
                if (AppLog.minLevel <= level) {
                    val logger = AppLog.logger
                    // Levels are checked twice, first against the global minimum and then against
                    // the configured logger's own level; with no logger configured the message
                    // goes to Android's Log at ERROR.
                    if (logger != null) {
                        if (logger.level <= level) {
                            val message = ErrorText.format(th, "audio param preset stream failed", true)
                            logger.output.write(level, tag, message)
                        }
                    } else {
                        // ErrorText.format is called only on the branch that writes, so nothing is
                        // formatted when the level filters the message out.
                        Log.println(Log.ERROR, tag, ErrorText.format(th, "audio param preset stream failed", true))
                    }
                }
                return
            }
            2 -> {
                // The cast needs an Int; a boxed Long or Float from the stream would throw
                // ClassCastException.
                val value: Int = any as Int
                SliderBinder.bind(fragment.binding.jbMaxSizeSlider, value)
                return
            }
            3 -> {
                val th2: Throwable = any as Throwable
                val tag = fragment.logTag
                val level = LogLevel.Error
                if (AppLog.minLevel <= level) {
                    val logger = AppLog.logger
                    if (logger != null) {
                        if (logger.level <= level) {
                            val message = ErrorText.format(th2, "Routing hacks switch stream failed", true)
                            logger.output.write(level, tag, message)
                        }
                    } else {
                        Log.println(Log.ERROR, tag, ErrorText.format(th2, "Routing hacks switch stream failed", true))
                    }
                }
                return
            }
            else -> {
                val th3: Throwable = any as Throwable
                val tag = fragment.logTag
                val level = LogLevel.Error
                if (AppLog.minLevel <= level) {
                    val logger = AppLog.logger
                    if (logger != null) {
                        if (logger.level <= level) {
                            val message = ErrorText.format(th3, "Routing hacks settings stream failed", true)
                            logger.output.write(level, tag, message)
                        }
                    } else {
                        Log.println(Log.ERROR, tag, ErrorText.format(th3, "Routing hacks settings stream failed", true))
                    }
                }
                return
            }
        }
    }
}
