package app.player

import androidx.media3.common.Tracks

/*
 * Stand-in for PlayerControlView's TrackInformation (Media3 UI, not served here) under the name the
 * code's track-pick click gives it: one selectable track of a track group, with its index in the
 * group and the label shown in the settings list.
 */
class TrackItem(
    val group: Tracks.Group,
    val index: Int,
    val label: String,
) {
    /** Whether the player currently plays this track. */
    val selected: Boolean get() = group.isTrackSelected(index)
}
