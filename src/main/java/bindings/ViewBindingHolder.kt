package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * A binding of a layout with two child views, as the inflating view finds them: the root is the
 * view the layout was inflated into, [first] and [second] its two children in layout order.
 * [kind] names which layout it binds (16: the in-call button, an image button and its label).
 */
class ViewBindingHolder(private val rootView: View, val first: View, val second: View, val kind: Int) : ViewBinding {
    override fun getRoot(): View = rootView
}
