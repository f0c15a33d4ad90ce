package app.platform

import android.graphics.Path

/**
 * The path an edge treatment draws into ([PlatformHelper.buildEdgePath]): line segments from the
 * current end point, kept as an Android [Path].
 */
class PathBuilder {
    val path = Path()
    var endX = 0f
    var endY = 0f

    fun lineTo(x: Float, y: Float) {
        path.lineTo(x, y)
        endX = x
        endY = y
    }
}
