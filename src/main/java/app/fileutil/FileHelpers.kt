package app.fileutil

import java.io.File

/**
 * app.util's file helpers under one name, for callers that reach them as FileHelpers.x.
 */
object FileHelpers {
    /** Creates the directory (and its parents) when it is missing. */
    @JvmStatic
    fun ensureDirectory(directory: File) = app.util.ensureDirectory(directory)

    /** Deletes what the directory holds; the directory itself stays. */
    @JvmStatic
    fun deleteRecursively(directory: File): Boolean = app.util.deleteRecursively(directory)
}
