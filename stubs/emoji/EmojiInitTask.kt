// Stand-in for emoji2's default initializer task (androidx.emoji2.text.EmojiCompatInitializer's
// loader; AndroidX emoji2, served only from Google's repository): the context the font is looked up
// in.
package emoji

import android.content.Context

class EmojiInitTask(context: Context) {
    @JvmField
    val context: Context = context.applicationContext
}
