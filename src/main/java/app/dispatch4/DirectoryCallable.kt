/*
 * Deletes a directory as a Callable so it can run on a scheduler; kind 0 counts a missing
 * directory as already deleted, and any other kind returns the recursive deletion's result
 * directly.
 */
package app.dispatch4

import app.util.deleteRecursively
import java.io.File
import java.util.concurrent.Callable

class DirectoryCallable(val dir: File, val kind: Int) : Callable<Boolean> {

    override fun call(): Boolean {
        when (kind) {
            0 -> {
                if (dir.exists()) {
                    return if (dir.deleteRecursively()) {
                        dir.delete()
                    } else {
                        false
                    }
                } else {
                    return true
                }
            }
            else -> return dir.deleteRecursively()
        }
    }
}
