package app.shared

import android.content.Context
import android.text.Spanned
import android.widget.LinearLayout

/**
 * The text layout of the message dialogs ([inflateTextLayout]) under the name callers use.
 */
object TextLayoutFactory {
    @JvmStatic
    fun create(context: Context, text: Spanned): LinearLayout = app.shared.inflateTextLayout(context, text)

    @JvmStatic
    fun inflateTextLayout(context: Context, text: Spanned): LinearLayout = app.shared.inflateTextLayout(context, text)
}
