package app.views

import android.view.View

/**
 * The views of the BLF panel's layout (kind 12): the root, the list of keys ([container], also
 * read as [first]) and the search box above it ([search], also read as [second]).
 */
class CfBlfBinding(val root: View, val container: View, val search: View, val kind: Int) {

    val first: View get() = container

    val second: View get() = search
}
