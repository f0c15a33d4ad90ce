// Stand-in for CameraX view's surface release listener (AndroidX camera view, served only from
// Google's repository): told once the preview's surface is no longer used.
package app.dispatch

fun interface SurfaceReleaseListener {
    fun onSurfaceReleased()
}
