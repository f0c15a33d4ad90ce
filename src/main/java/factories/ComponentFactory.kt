package factories

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import app.util.ViewModelFactoryHelper

/**
 * The view-model factory a screen gets from its activity's component: view models are built with
 * their constructor arguments from the component (ViewModelFactoryHelper's activity factory), and
 * the rest are made without arguments. [index] is the component's number for this binding.
 */
class ComponentFactory(val index: Int, val activity: Activity) :
    ViewModelProvider.Factory by ViewModelFactoryHelper.getActivityFactory(activity, ViewModelProvider.NewInstanceFactory())
