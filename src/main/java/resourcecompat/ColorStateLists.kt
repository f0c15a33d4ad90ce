/*
 * Looks up a colour state list resource, styled by the given theme.
 */
package resourcecompat

import android.content.res.ColorStateList
import android.content.res.Resources

/** Theme-aware colour state list lookup. */
object ColorStateLists {
    /**
     * An id that names no resource throws Resources.NotFoundException.
     */
    @JvmStatic
    fun colorStateList(resources: Resources, id: Int, theme: Resources.Theme?): ColorStateList? =
        resources.getColorStateList(id, theme)
}
