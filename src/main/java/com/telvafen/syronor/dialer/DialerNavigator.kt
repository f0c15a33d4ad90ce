package com.telvafen.syronor.dialer

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/**
 * Where the in-call screen (DialerFragment) goes: placing a call (after the permissions, or
 * through the system dialer), contact search, adding a contact, and the child dialogs whose results
 * come back under "TransferDialogRequest", "ConferenceDialogRequest", "MonitorDialog" and
 * "NewCallDialog".
 */
interface DialerNavigator {
    fun requestPermissionsAndMakeCall(request: Any)

    fun callViaSystemDialer(request: Any)

    fun navigateToContactsSearch()

    fun openTransferDialog(request: Any?): Single<*>

    /** The number chosen in the new call dialog; empty when it was closed without one. */
    fun openNewCallDialog(request: Any?): Maybe<String>

    fun openMonitorDialog(request: Any?): Completable

    /** Carries out a keypad view model's UI action (navigation, dialogs). */
    fun perform(action: Any?)

    fun addContact(callInfo: Any?)
}
