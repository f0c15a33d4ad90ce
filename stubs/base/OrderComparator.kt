package base

import android.util.Size

/**
 * Stand-in for CameraX's size comparator (androidx.camera.core.impl.utils.CompareSizesByArea, not
 * served here), picked by [kind]: 18 orders sizes by area, smallest first.
 */
class OrderComparator(private val kind: Int) : Comparator<Size> {
    override fun compare(a: Size, b: Size): Int = when (kind) {
        18 -> java.lang.Long.signum(a.width.toLong() * a.height - b.width.toLong() * b.height)
        else -> throw IllegalStateException("Unknown comparator kind $kind")
    }
}
