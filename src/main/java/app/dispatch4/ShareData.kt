package app.dispatch4

import android.net.Uri

/**
 * Its equality covers all four fields; a text's share has no file ([fileUri] null) and its [text].
 */
data class ShareData (
    val fileUri: Uri?,
    val mimeType: String,
    val fileName: String,
    val text: String? = null
)
