package app.shared

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Fragment results under the short name the screens call. */
object T6_2 {
    /** Hands [result] under [requestKey] to whoever listens on [fragment]'s parent manager. */
    @JvmStatic
    fun a(fragment: Fragment, requestKey: String, result: Bundle) {
        fragment.parentFragmentManager.setFragmentResult(requestKey, result)
    }
}
