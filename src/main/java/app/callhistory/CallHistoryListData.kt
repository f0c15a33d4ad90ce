/*
 * Bundles the rows of a call-history list with the view mode, feature flags, profile, selected
 * type and search text that go with them, and offers a blank starting value.
 */
package app.callhistory

import com.telvafen.widget.SearchLayoutView

data class CallHistoryListData(
        @JvmField val items: List<CallHistoryListItem>,
        val viewMode: SearchLayoutView.ViewMode,
        val isChatEnabled: Boolean,
        val isSmsEnabled: Boolean,
        val canBlockNumbers: Boolean,
        val isDualAction: Boolean,
        val profileGuid: String,
        val type: CallHistoryType2,
        val searchText: String
) {
    companion object {
        /**
         * Starting value with no items, Content view mode, every flag false, type Any, and blank
         * profile and search text.
         */
        val EMPTY = CallHistoryListData(emptyList(),
                com.telvafen.widget.Content, false, false, false, false, "", CallHistoryType2.Any, "")
    }
}
