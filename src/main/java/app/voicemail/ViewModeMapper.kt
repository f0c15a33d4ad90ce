package app.voicemail

import com.telvafen.widget.SearchLayoutView
import y7.j_2

class ViewModeMapper(@JvmField val viewMode: SearchLayoutView.ViewMode) : j_2<Any, Any> {

    /**
     * Pairs the list with the view mode fixed at construction.
     */
    override fun apply_2(t: Any?): Any? {
        val list = t as List<VoicemailListItem>
        return VoiceMailsResult(list, viewMode)
    }
}
