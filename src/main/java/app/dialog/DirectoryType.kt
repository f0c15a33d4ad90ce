package app.dialog

import android.content.Context
import java.io.File

/**
 * The app's temporary directories under the cache directory (created by the temp-dir manager,
 * [TempDirManager]; its cleanup empties each of them). Share holds the copies of files that
 * are handed to other apps.
 */
enum class DirectoryType(val dirName: String) {
    Share("share");

    /** The directory of this type in [context]'s cache directory. */
    fun directory(context: Context): File = File(context.cacheDir, dirName)
}
