package car

import android.graphics.Bitmap

/** The car screens' pictures already turned into icons, by picture url (ActionLambda case 5 fills it). */
class IconCache {
    private val bitmaps = LinkedHashMap<String, Bitmap>()

    fun put(url: String, bitmap: Bitmap) {
        bitmaps[url] = bitmap
    }

    fun get(url: String): Bitmap? = bitmaps[url]
}
