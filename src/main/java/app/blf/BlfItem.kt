package app.blf

import com.telvafen.syronor.presence.Status
import com.telvafen.widget.UserImageData

/**
 * Display row for a BLF key; status is null when no presence is known.
 */
data class BlfItem(
    val title: String,
    val details: String,
    val imageData: UserImageData,
    val blf: BlfTarget,
    val status: Status?,
    val supportsDirectAction: Boolean,
    val supportsAttendedAction: Boolean
) {
    /** The row's identity in the list diff: the key's target (a changed status keeps the row). */
    val id: BlfTarget get() = blf
}
