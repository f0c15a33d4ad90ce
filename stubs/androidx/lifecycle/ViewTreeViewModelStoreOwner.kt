// Stand-in for androidx.lifecycle.ViewTreeViewModelStoreOwner (AndroidX lifecycle-viewmodel, served only
// from Google's repository): the ViewModelStoreOwner set on a view or the nearest of its parents.
@file:JvmName("ViewTreeViewModelStoreOwner")
package androidx.lifecycle

import android.view.View
import java.util.WeakHashMap

private val owners = WeakHashMap<View, ViewModelStoreOwner>()

@JvmName("set")
fun View.setViewTreeViewModelStoreOwner(owner: ViewModelStoreOwner?) {
    if (owner == null) owners.remove(this) else owners[this] = owner
}

@JvmName("get")
fun View.findViewTreeViewModelStoreOwner(): ViewModelStoreOwner? {
    var view: View? = this
    while (view != null) {
        owners[view]?.let { return it }
        view = view.parent as? View
    }
    return null
}
