package app.chat2

import android.net.Uri
import java.io.File

/**
 * An attachment shared into a chat, copied into the share directory and ready for upload: the
 * shared content's address, its copy and the name it is sent under.
 */
data class ItemModel(val source: Uri, val file: File, val name: String)
