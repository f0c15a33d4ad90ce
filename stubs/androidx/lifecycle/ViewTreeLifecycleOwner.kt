// Stand-in for androidx.lifecycle.ViewTreeLifecycleOwner (AndroidX lifecycle-runtime, served only from
// Google's repository): the LifecycleOwner set on a view or the nearest of its parents.
@file:JvmName("ViewTreeLifecycleOwner")
package androidx.lifecycle

import android.view.View
import java.util.WeakHashMap

private val lifecycleOwners = WeakHashMap<View, LifecycleOwner>()

@JvmName("set")
fun View.setViewTreeLifecycleOwner(owner: LifecycleOwner?) {
    if (owner == null) lifecycleOwners.remove(this) else lifecycleOwners[this] = owner
}

@JvmName("get")
fun View.findViewTreeLifecycleOwner(): LifecycleOwner? {
    var view: View? = this
    while (view != null) {
        lifecycleOwners[view]?.let { return it }
        view = view.parent as? View
    }
    return null
}
