// Stand-in for androidx.core's typeface delivery task (AndroidX, not served here): hands the
// loaded typeface to the callback on the handler's thread.
package tasks

import android.graphics.Typeface
import fontrequest.FontLoadCallback

class TypefaceDeliveryTask(
    private val callback: FontLoadCallback,
    private val typeface: Typeface?,
    private val flag: Boolean,
    private val kind: Int,
) : Runnable {
    override fun run() {
        callback.onTypefaceRetrieved(typeface)
    }
}
