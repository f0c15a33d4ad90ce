/*
 * Wraps a NavController and NavDirections as a no-argument function that, when invoked, navigates
 * to those directions with no NavOptions, whatever arg holds.
 */
package com.telvafen.syronor.dialer

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

class DispatchAction(
    val nav: NavController,
    val navDirections: NavDirections,
    val arg: Int
) : Function0<Unit> {
    override fun invoke() {
        when(arg) {
            0-> {nav.navigate(navDirections, null as NavOptions?)}
            else -> { nav.navigate(navDirections, null as NavOptions?)}
        }
    }
}
