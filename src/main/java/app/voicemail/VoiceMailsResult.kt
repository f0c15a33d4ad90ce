/*
 * Pairs the voicemail list items with the view mode the search layout shows.
 */
package app.voicemail

import com.telvafen.widget.Empty as EmptyViewMode
import com.telvafen.widget.Content as ListViewMode
import com.telvafen.widget.SearchLayoutView

internal data class VoiceMailsResult(
    val items: List<Any>,
    val viewMode: SearchLayoutView.ViewMode,
) {
    /**
     * EMPTY and LIST both hold no items and differ only in view mode: EMPTY selects the empty view
     * and LIST the content view.
     */
    companion object {
        val EMPTY: VoiceMailsResult = VoiceMailsResult(
            items = emptyList(),
            viewMode = EmptyViewMode,
        )
        val LIST: VoiceMailsResult = VoiceMailsResult(
            items = emptyList(),
            viewMode = ListViewMode,
        )
    }
}
