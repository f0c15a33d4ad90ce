package app.recording

import com.telvafen.widget.SearchLayoutView

/**
 * One state of the recordings list: its rows and how the search layout shows them (loading,
 * content, search, ...).
 */
data class RecordingsListData(
    val items: List<RecordingListItem>,
    val viewMode: SearchLayoutView.ViewMode
)
