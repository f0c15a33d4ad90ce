/*
 * Loads a drawable resource styled by the given theme; an unknown id throws
 * Resources.NotFoundException.
 */
package resourcecompat

import android.content.res.Resources
import android.graphics.drawable.Drawable

/** Theme-aware drawable lookup. */
object Drawables {
    @JvmStatic
    fun drawable(resources: Resources, id: Int, theme: Resources.Theme?): Drawable? = resources.getDrawable(id, theme)
}
