package app.util

import android.content.Context
import android.net.Uri

/** Helpers for files that arrive with a chat push. */
object PushFileUtils {

    /**
     * The text a chat push with a file shows: the file's name, or else the last part of its URL;
     * null when the push names no file at all (the message text is then kept).
     */
    @JvmStatic
    fun resolveFileUrl(context: Context, name: String?, url: String?, mimeType: String?): String? {
        if (!name.isNullOrBlank()) return name
        if (url.isNullOrBlank()) return null
        return Uri.parse(url).lastPathSegment?.takeIf { it.isNotBlank() } ?: url
    }
}
