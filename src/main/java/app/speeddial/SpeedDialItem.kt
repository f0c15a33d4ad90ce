/*
 * A speed-dial entry with its picture as an optional bitmap; EMPTY has blank strings.
 */
package app.speeddial

import android.graphics.Bitmap
import java.util.Optional

data class SpeedDialItem(
    val name: String,
    val initials: String,
    val number: String,
    val bitmap: Optional<Bitmap>
) { companion object { val EMPTY = SpeedDialItem("", "", "", Optional.empty()) } }
