package app.shared

import android.view.View
import android.view.ViewGroup
import java.util.Collections

/**
 * Looks views up by id for the hand-written view bindings, and makes read-only copies of lists
 * and sets.
 */
object ViewFinder {

    /**
     * Searches the children of [rootView] (not the root itself) for [id]; null when the root is no
     * group or no child holds the id.
     */
    /** [findChildViewById] typed as the view the caller expects (the keypad view's lookups). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findChild(rootView: View, id: Int): T? = findChildViewById(rootView, id) as T?

    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? {
        if (rootView !is ViewGroup) {
            return null
        }
        for (i in 0 until rootView.childCount) {
            val found = rootView.getChildAt(i).findViewById<View>(id)
            if (found != null) {
                return found
            }
        }
        return null
    }

    /** [findChildViewById] typed by the caller (`findChildViewById<TextView>(view, id)`). */
    @JvmStatic
    @JvmName("findTypedChildViewById")
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = findChildViewById(rootView, id) as T?

    @JvmStatic
    fun findChildView(rootView: View, id: Int): View? = findChildViewById(rootView, id)

    @JvmStatic
    fun find(rootView: View, id: Int): View? = findChildViewById(rootView, id)

    @JvmStatic
    fun findById(rootView: View, id: Int): View? = findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findViewById(rootView: View, id: Int): T? = findChildViewById(rootView, id) as T?

    /** As [findChildViewById], but a missing view is an error in the layout. */
    @JvmStatic
    fun requireView(rootView: View, id: Int): View =
        findChildViewById(rootView, id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    @JvmStatic
    fun <T> asImmutableList(items: Collection<T>): List<T> = Collections.unmodifiableList(ArrayList(items))

    @JvmStatic
    fun <T> asImmutableSet(items: Collection<T>): Set<T> = Collections.unmodifiableSet(LinkedHashSet(items))
}
