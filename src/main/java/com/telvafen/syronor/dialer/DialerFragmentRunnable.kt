/*
 * Runs a dialer fragment action chosen by taskType. Type 3 dispatches DialerCallAction kind 3,
 * while types 1 and every type other than 0 and 3 dispatch kind 0. Type 0 clears the selected call
 * and dismisses each DialogFragment held by the fragment's child manager.
 */
package com.telvafen.syronor.dialer

import io.reactivex.rxjava3.functions.Action as Task
import androidx.fragment.app.DialogFragment
import java.util.ArrayList

class DialerFragmentRunnable(
    val receiver: DialerFragment,
    val taskType: Int,
) : Task {

    override fun run() {
        when (taskType) {
            1 -> receiver.dialerPresenter.dispatch(DialerCallAction(receiver, 0))
            3 -> receiver.dialerPresenter.dispatch(DialerCallAction(receiver, 3))
            0 -> {
                val fragment = receiver
                fragment.getCallViewModel().selectCall("")
                val rawFragments = fragment.childFragmentManager.fragments
                val filtered = ArrayList<DialogFragment>()
                // Only DialogFragment children are collected for dismissal; other child fragments
                // stay attached.
                for (fragment in rawFragments) {
                    if (fragment is DialogFragment) {
                        filtered.add(fragment)
                    }
                }
                for (entry in filtered) {
                    entry.dismiss()
                }
            }
            else -> receiver.dialerPresenter.dispatch(DialerCallAction(receiver, 0))
        }
    }
}
