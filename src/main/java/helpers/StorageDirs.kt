package helpers

import android.content.Context
import app.shared.getProfileDataDir
import java.io.File

/** Where a profile's own files live, so profiles do not share files. */
object StorageDirs {

    /** The profile's data directory (under the app's files directory, named by the profile id). */
    @JvmStatic
    fun profileDir(context: Context, profileId: String): File = getProfileDataDir(context, profileId)
}
