package app.shared

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import app.util.ViewModelFactoryHelper

/**
 * Activity-scoped ViewModel factories for screens that share a view model through a navigation
 * entry: the component builds the view model, the delegate (or the activity's default factory)
 * builds what the component does not provide.
 */
object ViewModelFactories {
    @JvmStatic
    fun create(activity: Activity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        ViewModelFactoryHelper.getActivityFactory(activity, delegate)

    /** The entry's arguments reach the view models through the activity's default factory. */
    @JvmStatic
    fun create(activity: Activity, defaultArgs: Bundle?): ViewModelProvider.Factory =
        create(activity, (activity as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory)
}
