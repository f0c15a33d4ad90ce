package com.telvafen.syronor.dialer

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import util.show

class DispatchAction(
    val nav: NavController,
    val navDirections: NavDirections,
    val arg: Int
) : Function0<Unit> {
    override fun invoke() {
        // Both branches do the same navigation with no extra arguments, so arg currently has no
        // effect on the outcome.
        when(arg) {
            0-> {nav.show(navDirections, null)}
            else -> { nav.show(navDirections, null)}
        }
    }
}
