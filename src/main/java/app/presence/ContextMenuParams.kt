package app.presence

import android.view.View

/**
 * Views for a row's context menu and whether the menu may open.
 */
data class ContextMenuParams(val rootView: View, val menuButton: View, val isMenuEnabled: Boolean) {
    /** The view whose context menu a click opens (the row registered for it). */
    val anchor: View get() = rootView
}
