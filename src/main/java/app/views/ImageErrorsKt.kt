@file:JvmName("ImageErrorsKt")

package app.views

import android.widget.ImageView
import com.telvafen.syronor.R

/** Marks the image as failed to load: the error icon in place of the picture. */
fun ImageView.showError(error: Throwable) {
    setImageResource(R.drawable.ic_error)
}
