/*
 * Holds one caller's shown details and latest call time, with a running count of missed calls.
 */
package app.notifications

import android.graphics.Bitmap
import java.time.ZonedDateTime

data class SimpleCall(
        val id: String,
        var name: String,
        var pictureId: String,
        var picture: Bitmap?,
        var timestamp: ZonedDateTime,
        ) {
    var pendingCount: Int = 0
}
