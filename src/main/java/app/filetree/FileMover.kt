package app.filetree

import java.io.File

/**
 * Moves a finished download from its temporary file to where it belongs (TaskRunnable kind 2).
 */
object FileMover {
    /** Renames [source] to [target], or copies it over [target] when a rename is not possible. */
    @JvmStatic
    fun move(source: File, target: File) {
        if (!source.renameTo(target)) {
            source.copyTo(target, overwrite = true)
            source.delete()
        }
    }
}
