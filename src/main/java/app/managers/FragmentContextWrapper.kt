package app.managers

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The context a Hilt-style fragment hands out: its host's context wrapped together with the
 * fragment, so code that unwraps a view's context can reach the fragment (and its component).
 * The inflater it gives is cloned onto this context. Once the fragment is destroyed the wrapper
 * lets go of the fragment and its inflaters.
 */
class FragmentContextWrapper private constructor(
    base: Context?,
    private var baseInflater: LayoutInflater?,
    fragment: Fragment
) : ContextWrapper(base) {

    private var fragment: Fragment? = fragment
    private var inflater: LayoutInflater? = null

    private val fragmentLifecycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                this@FragmentContextWrapper.fragment = null
                baseInflater = null
                inflater = null
            }
        }
    }

    constructor(base: Context?, fragment: Fragment) : this(base, null, fragment)

    constructor(inflater: LayoutInflater, fragment: Fragment) : this(inflater.context, inflater, fragment)

    init {
        fragment.lifecycle.addObserver(fragmentLifecycleObserver)
    }

    fun getFragment(): Fragment =
        checkNotNull(fragment) { "The fragment has already been destroyed." }

    override fun getSystemService(name: String): Any? {
        if (Context.LAYOUT_INFLATER_SERVICE != name) {
            return baseContext.getSystemService(name)
        }
        if (inflater == null) {
            val source = baseInflater ?: baseContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater = source.cloneInContext(this)
        }
        return inflater
    }
}
