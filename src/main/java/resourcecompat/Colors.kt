/*
 * Looks up a colour resource as a packed ARGB int, styled by the theme.
 */
package resourcecompat

import android.content.res.Resources

/** Theme-aware colour lookup. */
object Colors {
    @JvmStatic
    fun color(resources: Resources, id: Int, theme: Resources.Theme?): Int = resources.getColor(id, theme)
}
