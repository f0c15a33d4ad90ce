package views

import android.view.View
import androidx.core.view.WindowInsetsCompat

/** Gets the window insets a view is given and returns what is left of them for its children. */
interface InsetsListener {
    fun onApplyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat
}
