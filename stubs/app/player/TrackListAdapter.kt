package app.player

/*
 * Stand-in for PlayerControlView's TrackSelectionAdapter (Media3 UI, not served here) under the name
 * the code's track-pick click gives it: the track sub-menu of the control view's settings popup.
 * onTrackSelected puts the picked track's label under the menu's entry in the main settings list.
 */
class TrackListAdapter(
    val controlView: androidx.media3.ui.PlayerControlView,
    /** Row of the track entry in the main settings list. */
    val settingsRow: Int,
    val tracks: List<TrackItem> = emptyList(),
) {
    fun onTrackSelected(label: String) {
        controlView.settingsAdapter.subTexts[settingsRow] = label
    }
}
