package app.shared

import androidx.preference.PreferenceGroup

/**
 * Shows or hides every preference of a screen at once (the forwarding-profile editors hide their
 * whole screen while the profile cannot be edited): the children's visibility is set, as a root
 * screen itself is never drawn.
 */
fun PreferenceGroup.makeVisible(visible: Boolean) {
    for (i in 0 until preferenceCount) {
        getPreference(i).isVisible = visible
    }
}

/** The same, under the helper name the available profile's editor calls it by. */
object PreferenceHelper {
    @JvmStatic
    fun setVisible(group: PreferenceGroup, visible: Boolean) = group.makeVisible(visible)
}
