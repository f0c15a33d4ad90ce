package tasks

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.LinearLayout
import app.contract.FwFragmentContract
import app.desktop.ActivityComponent
import app.desktop.ServiceFacade

/**
 * Base of the chat message widgets that inject their own members (RepliedMessageView): the
 * subclass checks [injected] once in its init block and takes its services from
 * [generatedComponent], the facade over the app component of the activity the view lives in.
 */
open class BaseMessageView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /** Set by the subclass the first time it injects, so members are written once per view. */
    @JvmField
    var injected = false

    @Volatile
    private var component: Any? = null

    /** The view's component, built once from the component of the hosting activity. */
    fun generatedComponent(): Any {
        if (component == null) {
            synchronized(this) {
                if (component == null) {
                    val host = findHost(context)
                        ?: throw IllegalStateException("Views must be attached to an activity with a component. Found: " + context.javaClass)
                    component = ServiceFacade((host.generatedComponent() as ActivityComponent).appComponent)
                }
            }
        }
        return component!!
    }

    private fun findHost(start: Context): FwFragmentContract? {
        var current: Context? = start
        while (current != null) {
            if (current is FwFragmentContract) {
                return current
            }
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }
}
