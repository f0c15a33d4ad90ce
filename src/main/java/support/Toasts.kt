package support

import android.widget.Toast
import androidx.fragment.app.Fragment

/** Short messages shown over the current screen. */
object Toasts {
    /** Shows the text of resId briefly in the fragment's context. */
    @JvmStatic
    fun show(fragment: Fragment, resId: Int) {
        Toast.makeText(fragment.requireContext(), resId, Toast.LENGTH_SHORT).show()
    }
}
