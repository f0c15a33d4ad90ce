/*
 * One Rx consumer serving four callers, picked by mode; flag is cast to the matching owner and
 * target is a boolean that each mode uses differently. Modes 0 and 2 only log, while 1 and 3 may
 * post a PendingScrollRestore on a list view. A flag of the wrong type for the mode throws
 * ClassCastException.
 */
package telecom

import app.call2.CallConnection
import com.telvafen.syronor.callhistory.CallHistoryFragment
import com.telvafen.syronor.voicemails.VoicemailsFragment
import app.desktop.LogLevel
import app.agentlist.PendingScrollRestore
import app.shared.ErrorFormatter
import io.reactivex.rxjava3.functions.Consumer

class ResultHandler constructor(
    private val flag: Any,
    private val target: Boolean,
    private val mode: Int
) : Consumer<Any> {

    override fun accept(result: Any) {
        when (this.mode) {
            0 -> {
                // Mode 0 handles an error from the setting default write; target is logged as the
                // force flag.
                val t = result as Throwable
                val receiver = flag as TelecomProvider
                val logger = receiver.log
                val j = TelecomProvider.TAG
                if (logger.level.compareTo(LogLevel.Error) <= 0) {
                    logger.sink.write(LogLevel.Error, j, ErrorFormatter.format(t, "setDefaultSettingValue force=$target - failed", false))
                }
            }
            1 -> {
                val isVisible = result as Boolean
                val fragment = flag as VoicemailsFragment
                // The scroll event is emitted for every result, true or false, before the
                // visibility check.
                fragment.scrollEvents.onNext(Unit)
                if (isVisible) {
                    // binding!! throws if the fragment's view binding is gone; the restore is
                    // posted to run later on the list's UI thread.
                    val binding = fragment.binding!!
                    val runnable = PendingScrollRestore(fragment, target, 2)
                    binding.voicemailsList.post(runnable)
                }
            }
            2 -> {
                val receiver = flag as CallConnection
                val logger = receiver.log
                val j = CallConnection.TAG
                if (logger.level.compareTo(LogLevel.Debug) <= 0) {
                    logger.sink.write(LogLevel.Debug, j, "setRecording - recording=$target")
                }
            }
            else -> {
                val requiresScroll = result as Boolean
                if (requiresScroll) {
                    val fragment = flag as CallHistoryFragment
                    val binding = fragment.binding!!
                    val runnable = PendingScrollRestore(fragment, target, 3)
                    binding.callsList.post(runnable)
                }
            }
        }
    }
}
