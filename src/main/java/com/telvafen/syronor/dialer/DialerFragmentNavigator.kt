package com.telvafen.syronor.dialer

import androidx.navigation.fragment.NavHostFragment
import app.call2.CallConnection
import app.rx.RxSchedulers
import app.tasks.CallViaSystemDialer
import com.telvafen.syronor.dialer.keypad.KeypadUiAction
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Optional

/** The dialogs' name for the current-call view model (DialogLauncher puts its call on temporary hold). */
typealias CallControlsPresenter = CurrentCallViewModel

/** Where DialogLauncher sends the temporary hold: the view model's hold requests. */
val CurrentCallViewModel.pendingAction: PublishSubject<Any> get() = holdRequest

/**
 * Where the in-call screen ([fragment]) goes (DialerNavigator): calls from the no-calls keypad
 * (through the launcher's call requests, or through the system dialer), contact search, adding the
 * caller as a contact, the keypad's requests, and the transfer, new call and monitor dialogs, which
 * send their results back to the fragment under their request keys.
 */
class DialerFragmentNavigator(private val fragment: DialerFragment) : DialerNavigator {

    /**
     * A (number, name) pair from the no-calls keypad, called as the launcher calls a number
     * (DialerPresenter.callByNumber): at once with the call permissions granted, else once they are.
     */
    override fun requestPermissionsAndMakeCall(request: Any) {
        val (number, name) = request as Pair<*, *>
        fragment.desktopActivity().dialNumber(number as String, name as String? ?: "")
    }

    /** A number (an emergency number) handed to the system dialer, as the keypad's action does it. */
    override fun callViaSystemDialer(request: Any) {
        // As the keypad's CallViaSystemDialer action: ACTION_CALL, and "device not supported" where
        // no dialer takes it (DialerCallbacks, which did this as its kind 17, stays out).
        val action = CallViaSystemDialer(request.toString())
        try {
            fragment.requireContext().startActivity(
                android.content.Intent(android.content.Intent.ACTION_CALL, android.net.Uri.fromParts("tel", action.number, null))
            )
        } catch (e: Exception) {
            app.desktop.AppLog.log(app.desktop.LogLevel.Error, DialerFragment.TAG, "failed to call via dialer: $e")
            android.widget.Toast.makeText(fragment.requireContext(), com.telvafen.syronor.R.string.error_device_not_supported, android.widget.Toast.LENGTH_LONG).show()
        }
    }

    override fun navigateToContactsSearch() {
        NavHostFragment.findNavController(fragment).navigate(ContactsSearchActionArgs(false))
    }

    /** Opens the transfer dialog for the dialer's pending number; the choice comes back as "TransferDialogRequest". */
    override fun openTransferDialog(request: Any?): Single<*> =
        Single.fromCallable {
            DialogLauncher(fragment, pendingNumber(), 2).invoke()
            request ?: Unit
        }.subscribeOn(RxSchedulers.main)

    /**
     * The new call button adds a call (DialerCallAction kind 0): the current call goes on temporary
     * hold and the keypad takes the new number, which its call button dials; nothing is given here.
     */
    override fun openNewCallDialog(request: Any?): Maybe<String> =
        Maybe.fromAction<String> { DialerCallAction(fragment, 0).invoke() }
            .subscribeOn(RxSchedulers.main)

    /** Opens the quality monitor dialog for the current call; its answer comes back as "MonitorDialog". */
    override fun openMonitorDialog(request: Any?): Completable =
        fragment.currentCallVm.currentCallStream.firstElement()
            .mapOptional { current -> (current as Optional<*>).map { (it as CallConnection).initialData.id } }
            .observeOn(RxSchedulers.main)
            .doOnSuccess { callId -> DialerEventRunnable(fragment, 0, callId).run() }
            .ignoreElement()

    /**
     * The keypad's requests: hide the keypad, or leave the in-call screen: back to the screen below,
     * or, on the start screen (nothing below), the press goes on past the dialer to the activity,
     * which leaves the app as Android does at a task's root.
     */
    override fun perform(action: Any?) {
        when (action) {
            KeypadUiAction.CloseKeypad -> fragment.binding?.keypadView?.show(false)
            KeypadUiAction.NavigateBack -> NavHostFragment.findNavController(fragment).let { nav ->
                if (nav.previousBackStackEntry != null) nav.popBackStack()
                else fragment.backPressedCallback.run {
                    isEnabled = false
                    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        }
    }

    /** Adds the current call's party (a DialerCallInfo) as a contact. */
    override fun addContact(callInfo: Any?) {
        val info = callInfo as DialerCallInfo? ?: return
        val directions = AddContactActionArgs()
        directions.values["number"] = info.number
        NavHostFragment.findNavController(fragment).navigate(directions)
    }

    private fun pendingNumber(): String = fragment.dialerViewModel.pendingNumber.value ?: ""
}
