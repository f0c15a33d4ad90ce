/*
 * Wraps an incoming list of VoicemailListItem in a VoiceMailsResult tagged with the view mode
 * fixed at construction.
 */
package app.voicemail

import com.telvafen.widget.SearchLayoutView
import io.reactivex.rxjava3.functions.Function

class ViewModeMapper(@JvmField val viewMode: SearchLayoutView.ViewMode) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        val list = t as List<VoicemailListItem>
        return VoiceMailsResult(list, viewMode)
    }
}
