package app.managers

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import app.contract.FwFragmentContract
import app.desktop.ActivityComponent
import app.util.FragmentPreconditions

/**
 * Creates and keeps the component of one Hilt-style fragment. The component is built from the
 * component of the activity the fragment is attached to, which must be a Hilt-style activity
 * (base.BaseContainerActivity).
 */
class ComponentManager(private val fragment: Fragment) {

    @Volatile
    private var component: Any? = null
    private val componentLock = Any()

    fun generatedComponent(): Any {
        if (component == null) {
            synchronized(componentLock) {
                if (component == null) {
                    component = createComponent()
                }
            }
        }
        return component!!
    }

    private fun createComponent(): Any {
        val host = fragment.host
        FragmentPreconditions.checkState(host != null, "Hilt Fragments must be attached before creating the component.")
        FragmentPreconditions.checkState(
            host is FwFragmentContract,
            "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: " + host!!.javaClass
        )
        val activityComponent = (host as FwFragmentContract).generatedComponent() as ActivityComponent
        return activityComponent.fragmentComponent(fragment)
    }

    companion object {
        /** The activity behind a context, under the wizard's name for [unwrap]. */
        @JvmStatic
        fun findActivity(context: Context?): Context? = unwrap(context)

        /**
         * The activity behind a context: unwraps context wrappers until one is an activity, or
         * gives the innermost context when none is.
         */
        @JvmStatic
        fun unwrap(context: Context?): Context? {
            var current = context
            while (current is ContextWrapper && current !is Activity) {
                val base = current.baseContext ?: break
                current = base
            }
            return current
        }
    }
}
