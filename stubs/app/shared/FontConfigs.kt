// Stand-in for emoji2's default config factory (androidx.emoji2.text.DefaultEmojiCompatConfig; AndroidX
// emoji2, served only from Google's repository): the font config for a context, or null when the
// device has no emoji font provider.
package app.shared

import android.content.Context
import fontloading.FontLoader

class FontConfig(@JvmField val loader: FontLoader)

object FontConfigs {
    @JvmStatic
    fun create(context: Context): FontConfig? {
        val provider = context.packageManager.resolveContentProvider("com.google.android.gms.fonts", 0)
        return if (provider == null) null else FontConfig(FontLoader())
    }
}
