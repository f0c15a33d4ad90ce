package drawables

import android.content.Context
import android.graphics.drawable.Drawable

/** Loads a drawable resource with the context's theme (an animated vector stays animatable). */
object DrawableLoader {
    @JvmStatic
    fun load(context: Context, id: Int): Drawable? = context.getDrawable(id)
}
