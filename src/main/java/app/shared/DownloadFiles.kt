package app.shared

import android.content.Context
import app.util.chatsDirectory
import java.io.File

/** Where a profile's downloaded files (the chats' received files) are kept. */
object DownloadFiles {

    /** The profile's chat files directory; only the path is built, the folder is not created. */
    @JvmStatic
    fun dirFor(context: Context, profileGuid: String): File = context.chatsDirectory(profileGuid)
}
