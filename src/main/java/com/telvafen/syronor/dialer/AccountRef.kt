/*
 * Maps one RxJava value by kind for the dialer's conference flow. Kind 0 takes a pair of call
 * state and optional ConferenceInfo, and makes the stored call current when the info reports a
 * conference and the state is HOLDING. Any other kind takes a newly started session, makes it
 * current, and hands it on to ConferenceCallFunction.
 */
package com.telvafen.syronor.dialer

import app.reactive.completable.ChainedCompletable
import app.call2.CallConnection
import app.call2.CallState2
import app.call2.ConferenceInfo
import app.call2.SessionSource
import java.util.Optional
import app.util.orElseNull
import io.reactivex.rxjava3.functions.Function

class AccountRef(
    private val kind: Int,
    private val presenter: DialerManagerImpl,
    private val call: SessionSource
) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        return when (kind){
            0->{
                val (state, infoOpt) = t as Pair<*, *>
                val ct = state as CallState2
                val info=(infoOpt as Optional<*>).orElseNull() as ConferenceInfo?
                if (info?.isConference==true && ct==CallState2.HOLDING)
                    CurrentCallUpdater.setCurrentCall(presenter.currentCallViewModel, call)
                Unit
            }
            else->{
                val newItem = t as SessionSource
                CurrentCallUpdater.setCurrentCall(presenter.currentCallViewModel, newItem)
                val connection = newItem as CallConnection
                val ended = connection.activeCallEvents.filter(CallStateFunctions.IS_DISCONNECTED_OR_ACTIVE)
                // ConferenceCallFunction kind 0 fails on a DISCONNECTED first event and otherwise
                // yields newItem, which kind 1 then joins with the stored call.
                val firstEnded = ended.firstOrError().map(ConferenceCallFunction(presenter, newItem))
                ChainedCompletable(firstEnded, 6, ConferenceCallFunction(1, presenter, call))
            }
        }
    }

}
