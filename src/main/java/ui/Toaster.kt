package ui

import android.content.Context
import android.widget.Toast
import javax.inject.Inject

/** Shows a screen's failures as a short toast: a throwable's message, or the value's text. */
class Toaster @Inject constructor(private val context: Context) {

    fun showError(error: Any?) {
        val text = when (error) {
            null -> return
            is Throwable -> error.localizedMessage ?: error.javaClass.simpleName
            else -> error.toString()
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
