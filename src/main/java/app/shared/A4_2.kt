package app.shared

import android.view.View

/** The view bindings' short name for [ViewFinder.findChildViewById]. */
object A4_2 {
    @JvmStatic
    fun a(rootView: View, id: Int): View? = ViewFinder.findChildViewById(rootView, id)

    /** The typed form (`a<TextView>(root, id)`); untyped calls keep the plain [a] above. */
    @JvmStatic
    @JvmName("aTyped")
    @Suppress("UNCHECKED_CAST")
    fun <T : View> a(rootView: View, id: Int): T? = ViewFinder.findChildViewById(rootView, id) as T?
}
