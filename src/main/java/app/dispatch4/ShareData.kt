package app.dispatch4

import android.net.Uri

/**
 * Its equality covers all three fields.
 */
data class ShareData (
    val fileUri: Uri,
    val mimeType: String,
    val fileName: String
)
