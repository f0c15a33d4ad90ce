package com.telvafen.syronor.dialer

/**
 * What moves the current call: a call picked explicitly ([ActivateCall]) or a new list of
 * calls ([ListUpdate]); the current-call stream folds these.
 */
sealed interface CallAction : DialerMarker {
    companion object {
        /** The temporary hold a dialog puts the current call on before it opens (DialogLauncher). */
        val TempHold = HoldType.TempHold
    }
}

/** The call list's name for the pick of one call. */
typealias CallWrapper = ActivateCall

/** The call list's name for a new list of calls. */
typealias CallListState = ListUpdate
