package managers

import android.app.Service
import app.desktop.AppComponent
import app.desktop.BaseApplication
import app.desktop.CallSubcomponent

/**
 * Keeps a service's component: a CallSubcomponent over the application's component, built on
 * the first [getComponent] call.
 */
class LazyComponentHolder(private val service: Service) {
    private val component: CallSubcomponent by lazy {
        CallSubcomponent((service.application as BaseApplication).getComponent() as AppComponent)
    }

    fun getComponent(): Any = component
}
