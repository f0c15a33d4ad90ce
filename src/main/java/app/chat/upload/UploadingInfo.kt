/*
 * Holds a file's byte size and its optional image dimensions.
 */
package app.chat.upload

import android.util.Size
import java.util.Optional

data class UploadingInfo(val fileSize: Long, val imageDimensions: Optional<Size>)
