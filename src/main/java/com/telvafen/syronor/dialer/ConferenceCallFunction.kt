/*
 * Runs the steps of the conference flow as one RxJava Function, chosen by kind. Kind 0 checks a
 * new call's first state and then passes the stored call on. Kind 1 defers an ActionSupplier on
 * the new session and the stored call, keeps only results that pass booleanPassthrough, and chains
 * a CompositeCallback. Any other kind turns PrepareConferenceData into a Completable chain of
 * observeCallState steps and CallRetrieveAction retrieves. The two-argument constructor gives kind
 * 0.
 */
package com.telvafen.syronor.dialer

import app.reactive.completable.ChainedCompletable
import app.reactive.completable.CompletableFrom
import io.reactivex.rxjava3.core.Completable
import app.notifications.ActionSupplier
import app.call2.CallConnection
import app.call2.CallState2
import app.call2.SessionSource
import com.telvafen.syronor.R
import com.telvafen.util.LocalizedException
import sides.OtherCallSide
import telecom.CompositeCallback
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Supplier

class ConferenceCallFunction(
    private val kind: Int,
    private val presenter: DialerManagerImpl,
    private val call: SessionSource
) : Function<Any, Any> {
    constructor(presenter: DialerManagerImpl, call: SessionSource) : this(0,presenter, call)

    override fun apply(t: Any): Any = when (kind) {
        0->{
            val callState = t as CallState2
            // Only DISCONNECTED fails here with a LocalizedException; any other state returns the
            // stored call.
            if (callState == CallState2.DISCONNECTED) {
                throw LocalizedException(
                    presenter.context.getString(R.string.err_cannot_find_call),
                    "Conference newCall initialization failed",
                    null
                )
            }
            call
        }
        1->{
            val newItem = t as SessionSource
            val conf = call as CallConnection
            val single = Single.defer(ActionSupplier(newItem, 22, conf) as Supplier<SingleSource<Any>>)
                .filter(CallStateFunctions.booleanPassthrough)
            ChainedCompletable(single, 4, CompositeCallback(call, 20, presenter))
        }
        else->{
            t as PrepareConferenceData

            val conferenceCall = t.conferenceCall
            var waitForAll: Completable = Completable.complete()
            // When the stored call already is the conference call, nothing is chained and the
            // result is an already completed Completable.
            if (call == conferenceCall) {
                presenter.logger.warning(DialerManagerImpl.TAG) { "Nothing to do: already in a conference" }
            } else {
                // The paired call is always observed with this empty list, never with the
                // additional phones.
                val emptyList = emptyList<SessionSource>()
                val pairedCall = t.attConferencePairedCall
                // With a conference call, the order is: the stored call's Other side with
                // additionalPhones, then the paired call if any, then retrieving the conference
                // call. For example, a null pairedCall leaves waitForAll complete, so held reduces
                // to pair.
                if (conferenceCall != null) {
                    val pair = (call as CallConnection).observeCallState(OtherCallSide.Other, t.additionalPhones)
                    if (pairedCall != null) {
                        waitForAll = (pairedCall as CallConnection).observeCallState(OtherCallSide.Other, emptyList)
                    }
                    val held = pair.andThen(waitForAll)
                    waitForAll = held.andThen(CompletableFrom(1, CallRetrieveAction(presenter, conferenceCall)))
                } else {
                    // a held current call is retrieved before the conference is set up
                    val a0: Completable = if (t.currentCallState == CallState2.HOLDING)
                        CompletableFrom(1, CallRetrieveAction(presenter, call))
                    else
                        waitForAll
                    // Without a conference call, Both sides of the stored call are observed
                    // instead, after any retrieve.
                    val pairCall = (call as CallConnection).observeCallState(OtherCallSide.Both, t.additionalPhones)
                    val prepared = a0.andThen(pairCall)
                    if (pairedCall != null) {
                        waitForAll = (pairedCall as CallConnection).observeCallState(OtherCallSide.Other, emptyList)
                    }
                    // Resulting order: retrieve if HOLDING, then the stored call, then the paired
                    // call.
                    waitForAll = prepared.andThen(waitForAll)
                }
            }
            waitForAll
        }
    }
}
