@file:JvmName("ResourceNamesKt")

package app.util

import android.content.Context
import android.content.res.Resources

/**
 * Values that are not resource ids, and ids with no resource, come back as decimal text.
 */
public fun Context.resourceName(resId: Int): String {
    // Values without a package byte are not resource ids
    if (resId > 16777215) {
        return try {
            this.getResources().getResourceName(resId);
        } catch (err: Resources.NotFoundException) {
            resId.toString()
        }
    } else return resId.toString()
}
