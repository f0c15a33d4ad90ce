/*
 * Combines a VoiceMailsResult with a Boolean flag, passing the result through unchanged when the
 * flag is true.
 */
package app.voicemail

import com.telvafen.widget.SearchLayoutView
import io.reactivex.rxjava3.functions.BiFunction

object ResultCombiner : BiFunction<Any, Any, Any> {

    override fun apply(t1: Any, t2: Any): Any {
        val result = t1 as VoiceMailsResult
        val activeTab = t2 as Boolean
        return if (activeTab) {
            result
        } else {
            // The items are kept; only the view mode is forced to Disabled.
            VoiceMailsResult(result.items, SearchLayoutView.ViewMode.Disabled)
        }
    }
}
