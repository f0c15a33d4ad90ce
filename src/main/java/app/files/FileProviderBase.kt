package app.files

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** Content uris for the app's own files, through its file provider (whose authority is the package name). */
object FileProviderBase {
    /** The uri that lets other apps read (or the camera write) [file], under [authority]. */
    @JvmStatic
    fun getUriForFile(context: Context, file: File, authority: String): Uri =
        FileProvider.getUriForFile(context, authority, file)
}
