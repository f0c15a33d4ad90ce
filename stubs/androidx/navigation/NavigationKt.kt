// Stand-in for the Kotlin helpers of androidx.navigation (ActivityKt/ViewKt, AndroidX navigation,
// served only from Google's repository): findNavController() on an activity or a view.
@file:JvmName("NavigationKt")

package androidx.navigation

import android.app.Activity
import android.view.View

fun Activity.findNavController(viewId: Int): NavController = Navigation.findNavController(this, viewId)

fun View.findNavController(): NavController = Navigation.findNavController(this)
