/*
 * Holds a content URI together with its MIME type.
 */
package app.notifications

import android.net.Uri

data class Preview(val content: Uri, val mimeType: String)
