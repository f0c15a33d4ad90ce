package app.util

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.contract.FwFragmentContract
import app.desktop.ActivityComponent
import app.desktop.AppComponent
import app.desktop.FragmentComponent
import javax.inject.Provider

/**
 * The ViewModel factory of a Hilt-style fragment or activity. A view model with constructor
 * arguments is built from the component: each argument is the fragment, the activity, a context,
 * or what the component's provider named after the argument's type gives (ProfileRegistry from
 * profileRegistryProvider, Asserts from assertsProvider, ...). A view model without arguments, or
 * one whose arguments the component does not provide, goes to the default factory.
 */
object ViewModelFactoryHelper {
    @JvmStatic
    fun getFragmentFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        ComponentViewModelFactory(delegate, fragment, null) {
            ((fragment as FwFragmentContract).generatedComponent() as FragmentComponent).appComponent
        }

    /** [getFragmentFactory] under the name the wizard's fragments use. */
    @JvmStatic
    fun fragmentFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        getFragmentFactory(fragment, delegate)

    @JvmStatic
    fun getActivityFactory(activity: Activity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        ComponentViewModelFactory(delegate, null, activity) {
            ((activity as FwFragmentContract).generatedComponent() as ActivityComponent).appComponent
        }

    private class ComponentViewModelFactory(
        private val delegate: ViewModelProvider.Factory,
        private val fragment: Fragment?,
        private val activity: Activity?,
        private val component: () -> AppComponent
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            build(modelClass) ?: delegate.create(modelClass)

        override fun <T : ViewModel> create(modelClass: Class<T>, extras: androidx.lifecycle.viewmodel.CreationExtras): T =
            build(modelClass) ?: delegate.create(modelClass, extras)

        private fun <T : ViewModel> build(modelClass: Class<T>): T? {
            val constructor = modelClass.constructors
                .filter { it.parameterTypes.isNotEmpty() }
                .maxByOrNull { it.parameterTypes.size } ?: return null
            val appComponent = component()
            val arguments = arrayOfNulls<Any>(constructor.parameterTypes.size)
            for ((index, type) in constructor.parameterTypes.withIndex()) {
                // An argument the component does not provide: the view-model module's table builds it, or the default factory.
                arguments[index] = argument(appComponent, type) ?: return modelClass.cast(app.desktop.FeatureViewModels.create(appComponent, modelClass))
            }
            return modelClass.cast(constructor.newInstance(*arguments))
        }

        private fun argument(appComponent: AppComponent, type: Class<*>): Any? {
            val host: Activity? = activity ?: fragment?.activity
            if (fragment != null && type.isInstance(fragment)) return fragment
            if (host != null && type.isInstance(host)) return host
            if (type == Context::class.java) return host?.applicationContext ?: fragment?.context
            // A view model that takes another (the history's view model its presenter): the view-model module builds that one.
            if (ViewModel::class.java.isAssignableFrom(type)) return app.desktop.FeatureViewModels.create(appComponent, type)
            val name = type.simpleName.replaceFirstChar { it.lowercaseChar() } + "Provider"
            val field = try {
                appComponent.javaClass.getField(name)
            } catch (e: NoSuchFieldException) {
                // A presenter that the view-model module builds (VoicemailPresenter's VoicemailListPresenter).
                return app.desktop.FeatureViewModels.create(appComponent, type)
            }
            val value = (field.get(appComponent) as? Provider<*>)?.get() ?: return null
            return if (type.isInstance(value)) value else null
        }
    }
}
