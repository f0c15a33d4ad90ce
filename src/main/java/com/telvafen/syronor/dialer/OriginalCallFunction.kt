/*
 * Starts a second call relative to an existing one. Every kind takes an Optional current call and
 * throws a LocalizedException when it is empty. Kind 0 starts the call through CallStarter and
 * hands the new session to AccountRef kind 1 for the conference steps. Kind 1 makes the call and
 * pairs it with the existing call as an attended conference; any other kind pairs it as an
 * attended transfer. Both complete once makeCall succeeds and drop the session.
 */
package com.telvafen.syronor.dialer

import app.reactive.completable.ChainedCompletable
import calls.CallStarter
import app.call2.SessionSource
import com.telvafen.syronor.R
import com.telvafen.util.LocalizedException
import java.util.Optional
import io.reactivex.rxjava3.functions.Function

 class OriginalCallFunction(
        val presenter: DialerManagerImpl,
        private val number: String,
        private val name: String?,
        private val kind: Int
  )
            : Function<Any, Any> {

        override fun apply(t: Any): Any = when (kind) {
            0->{
                val call = (t as Optional<*>).orElse(null) as SessionSource?
                if (call == null) throw LocalizedException(
                    presenter.context.getString(R.string.err_cannot_find_call), "Original call failed", null)
                val newCall = CallStarter.startCall(presenter.telephony, number, name, 28)
                ChainedCompletable(newCall, 6, AccountRef(1,presenter,call))
            }
            1->{
                val call = (t as Optional<*>).orElse(null) as SessionSource?
                if (call == null) throw LocalizedException(
                    presenter.context.getString(R.string.err_no_current_call), "No current call", null)
                // A null name is passed to makeCall as an empty string.
                val registered = presenter.makeCall(number, name.orEmpty()).doOnSuccess(CallRegistrar(0,presenter,call))
                registered.ignoreElement()
            }
            else->{
                val call = (t as Optional<*>).orElse(null) as SessionSource?
                if (call == null) throw LocalizedException(
                    presenter.context.getString(R.string.err_call_not_found), "No current call", null)
                val registered = presenter.makeCall(number, name.orEmpty()).doOnSuccess(CallRegistrar(1,presenter,call))
                registered.ignoreElement()
            }
        }
    }
