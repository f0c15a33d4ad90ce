package app.util

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * A screen's result for the screen that opened it, through the fragment result API: posted on the
 * screen's parent fragment manager under the screen's class name as the request key.
 */
object FragmentResults {
    /** The key of the result's list of items. */
    const val ITEMS = "items"

    /** Posts [items] (as a string list) as the result of [fragment]. */
    @JvmStatic
    fun deliver(fragment: Fragment, items: ArrayList<String>) {
        fragment.parentFragmentManager.setFragmentResult(fragment.javaClass.simpleName, bundleOf(ITEMS to items))
    }

    /** Posts [result] under [requestKey] on [fragment]'s parent fragment manager. */
    @JvmStatic
    fun setResult(fragment: Fragment, requestKey: String, result: android.os.Bundle) {
        fragment.parentFragmentManager.setFragmentResult(requestKey, result)
    }
}
