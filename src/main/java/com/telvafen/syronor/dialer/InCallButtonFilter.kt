/*
 * Lets items through only while the view is collapsed (case 0), otherwise only while it is
 * expanded.
 */
package com.telvafen.syronor.dialer

import io.reactivex.rxjava3.functions.Predicate

class InCallButtonFilter(val view: InCallButtonsView, val caseId: Int) : Predicate<Any> {

    override fun test(t: Any): Boolean {
        return when(caseId) {
            0 -> !view.expanded
            else -> view.expanded
        }
    }
}
