@file:JvmName("FilePathKt")

package app.util

import java.io.File

internal fun File.splitPath(): FilePathComponents {
    val path = this.path
    val sep = File.separatorChar

    // detect root length
    val firstSlash = path.indexOf(sep)
    var prefixLength = 0
    // A leading separator gives a one-character root; a doubled separator starts a UNC root.
    if (firstSlash == 0) {
        prefixLength = 1
        if (path.length > 1 && path[1] == sep) {
            // UNC path: the root keeps the server and share parts
            val nextSlash = path.indexOf(sep, 2)
            prefixLength = if (nextSlash >= 0) {
                val nextnextSlash = path.indexOf(sep, nextSlash + 1)
                // E.g. "//server/share/dir" gives root "//server/share/" and remainder "dir".
                if (nextnextSlash >= 0) nextnextSlash + 1 else path.length
            } else {
                1
            }
        }
    } else if (firstSlash > 0 && path[firstSlash - 1] == ':') {
        // MSDOS with drive.
        prefixLength = firstSlash + 1
    } else if (firstSlash == -1 && path.lastOrNull()?.equals(':') == true) {
        // Drive without a separator
        prefixLength = path.length
    }
    val root = path.substring(0, prefixLength)
    val pathRemainder = path.substring(prefixLength)

    // An empty remainder gives no segments; a trailing separator yields an empty last segment.
    val segments = if (pathRemainder.isEmpty()) emptyList()
    else pathRemainder.split(sep).map(::File)
    return FilePathComponents(File(root), segments)
}

/** A path split into its root (empty for a relative path) and the names below it. */
internal data class FilePathComponents(val root: File, val segments: List<File>)
