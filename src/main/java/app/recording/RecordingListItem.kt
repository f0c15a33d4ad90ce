package app.recording

import app.selection.StableIdentifiable
import com.telvafen.syronor.util.images.DrawableEntity

/**
 * A row of the recordings list: the recording and the status icon drawn over its picture. The
 * selection id is the recording's id.
 */
data class RecordingListItem(
    val recording: RecordingDetails,
    val statusIcon: DrawableEntity = DrawableEntity.Empty,
) : StableIdentifiable {
    override val id: Int get() = recording.id
}
