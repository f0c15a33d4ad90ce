package com.telvafen.syronor.dialer

import androidx.navigation.NavController
import androidx.navigation.NavDirections

/**
 * A navigation the launcher runs once the keyguard allows it (DesktopFragmented.keyguardCheck):
 * it follows direction on navController. kind tells the callers' uses apart; each navigates.
 */
class NavigationAction(
    val navController: NavController,
    val direction: NavDirections,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        navController.navigate(direction)
    }
}
