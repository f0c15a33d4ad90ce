package app.shared

import android.view.View

/** The view bindings' short name for [ViewFinder.findChildViewById]. */
object A4_2 {
    @JvmStatic
    fun a(rootView: View, id: Int): View? = ViewFinder.findChildViewById(rootView, id)
}
