package app.shared

import android.view.View

/**
 * The view lookup of the hand-written view bindings ([ViewFinder.findChildViewById]), typed.
 */
object ViewBindingUtils {
    /** The child of [rootView] with [id] (the root itself is not searched), or null. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewFinder.findChildViewById(rootView, id) as T?
}
