package app.filetree

import java.io.File
import java.io.IOException
import kotlin.jvm.internal.Lambda

/**
 * A function which just re-throws passed exception.
 */
internal object ExceptionRethrower : Lambda<Unit>(2), (File, IOException) -> Unit {
    /**
     * Used as an error handler so that listing failures propagate instead of being skipped.
     */
    override fun invoke(f: File, e: IOException) {
        throw e
    }
}
