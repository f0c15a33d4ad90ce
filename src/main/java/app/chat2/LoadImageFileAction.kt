/*
 * Pairs an image file with the ImageView it loads into.
 */
package app.chat2

import android.widget.ImageView
import java.io.File

data class LoadImageFileAction(val file: File, val intoView: ImageView)
