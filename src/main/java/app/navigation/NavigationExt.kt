package app.navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import app.dispatch4.ErrorDialogs

/**
 * Extension form of [ErrorDialogs.navigateSafe]: navigates, and logs instead of failing when the
 * current destination has no such action.
 */
fun NavController.navigateSafe(directions: NavDirections, navOptions: NavOptions?) =
    ErrorDialogs.navigate(this, directions, navOptions)
