package com.telvafen.syronor.dialer

import app.call2.CallConnection
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * The dialer presenter's steps from the current call to what its views show; kind picks the step.
 * 1: the call's display value, passed on as it is (the presenter debounces it). 5: the call's
 * number to its transfer state, VcxEmptyTransfer while there is no number, else TransferData of
 * the current call's attributes (blind transfer allowed) and whether it is paired with a transfer
 * partner (an attended transfer ready to commit).
 */
class CallTransferSteps(
    @JvmField val presenter: DialerPresenter,
    @JvmField val kind: Int,
) : Function<Any, ObservableSource<Any>> {

    override fun apply(input: Any): ObservableSource<Any> = when (kind) {
        5 -> {
            val number = input as String
            if (number.isEmpty()) {
                Observable.just(VcxEmptyTransfer)
            } else {
                presenter.stateSource.switchMap { current ->
                    val call = (current as Optional<*>).orElse(null) as CallConnection?
                    if (call == null) Observable.just<Any>(VcxEmptyTransfer)
                    // The call's attributes are shared as they change (no latest value for a late
                    // subscriber), so they start from the defaults.
                    else Observable.combineLatest(
                        call.callAttributes.startWithItem(CallConnection.DEFAULT_OPTIONS),
                        call.transferPartnerSubject
                    ) { attributes, partner -> TransferData(attributes.canTransfer, partner.isPresent) }
                }
            }
        }
        else -> Observable.just(input)
    }
}
