package managers

import com.google.android.material.internal.MultiFunction

/**
 * Keeps the application's component: built by [componentCreator] on the first [getComponent]
 * call and returned on every later one. (The fragments' counterpart is app.managers.ComponentManager,
 * which builds theirs from the activity's component.)
 */
class ComponentManager(private val componentCreator: MultiFunction) {

    @Volatile
    private var component: Any? = null
    private val componentLock = Any()

    /**
     * Double-checked locking, so one component is built per application even when several
     * threads ask for it at once.
     */
    fun getComponent(): Any {
        if (component == null) {
            synchronized(componentLock) {
                if (component == null) {
                    component = componentCreator.createAppComponent()
                }
            }
        }
        return component!!
    }
}
