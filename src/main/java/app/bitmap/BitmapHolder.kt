/*
 * Wraps a possibly null bitmap as a value. It is empty when null, and it equals another holder
 * holding an equal bitmap or none. A missing bitmap hashes to 0.
 */
package app.bitmap

import android.graphics.Bitmap

internal class BitmapHolder(bitmap: Bitmap?) : EmptyCheckable {

    val bitmap = bitmap
    override fun isEmpty(): Boolean = bitmap == null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if  (other !is BitmapHolder)
            return false
        if ((bitmap != other.bitmap))
            return false

        return true
    }

    override fun hashCode(): Int {
        return bitmap?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Bitmap(bitmap=${bitmap})"
    }
}
