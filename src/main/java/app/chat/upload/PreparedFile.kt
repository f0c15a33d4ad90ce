/*
 * Carries one file's info, its temporary file and optional image dimensions.
 */
package app.chat.upload

import android.util.Size
import app.dispatch4.FileInfo
import java.io.File
import java.util.Optional

data class PreparedFile(val fileInfo: FileInfo, val tmpFile: File, val imageDimensions: Optional<Size>)
