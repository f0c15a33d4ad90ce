/*
 * Runs one in-call keypad action chosen by caseId as a Function0. Most cases switch keypadVm to a
 * KeypadMode. Case 0 first requests a temporary hold, and case 3 pushes an empty Conference to the
 * dialer manager. Cases 0–5 return Unit and any other id returns the fragment.
 */
package com.telvafen.syronor.dialer

import app.tasks.KeypadMode

class DialerCallAction(val fragment: DialerFragment, val caseId: Int) : Function0<Any> {

    override fun invoke(): Any {
        when (caseId) {
            0 -> {
                (fragment.currentCallVm as CurrentCallVm).holdRequest.onNext(HoldType.TempHold)
                fragment.keypadVm.onDialEvent(KeypadMode.AddCall)
            }
            1 -> {
                fragment.keypadVm.onDialEvent(KeypadMode.TransferBlind)
            }
            2 -> {
                fragment.keypadVm.onDialEvent(KeypadMode.TransferAttended)
            }
            3 -> {
                (fragment.dialerManager as DialerManagerImpl).actions.onNext(Conference(emptyList<String>()))
            }
            4 -> {
                fragment.keypadVm.onDialEvent(KeypadMode.ConferenceBlind)
            }
            5 -> {
                fragment.keypadVm.onDialEvent(KeypadMode.ConferenceAttended)
            }
            else -> return fragment
        }
        return Unit
    }
}
