package com.telvafen.syronor.dialer

import app.call2.CallConnection
import app.call2.SessionSource
import com.telvafen.syronor.R
import com.telvafen.util.LocalizedException
import io.reactivex.rxjava3.core.Completable
import java.util.Optional

/**
 * The dialer's steps that hand the current call to a number, by kind: 0 blind-transfers the
 * current call (an Optional) to [value] and fails when there is none; any other kind sends a
 * call to a voicemail box (the pair of current call and box number that SupportFunctions 14
 * gives): a current call is diverted there, without one the box is called under the name [value].
 */
class ChatMessage2(
    val presenter: DialerManagerImpl,
    private val value: String,
    private val kind: Int
) : y7.j_2<Any, Any> {
    override fun apply_2(t: Any): Any = when (kind) {
        0 -> {
            val call = (t as Optional<*>).orElse(null) as SessionSource?
            if (call == null) throw LocalizedException(
                presenter.context.getString(R.string.err_no_current_call), "No current call", null)
            presenter.log.info(DialerManagerImpl.TAG) { "blind transfer to $value" }
            Completable.fromAction { (call as CallConnection).divert(value) }
        }
        else -> {
            val (current, number) = t as Pair<*, *>
            val call = (current as Optional<*>).orElse(null) as SessionSource?
            if (call != null) {
                Completable.fromAction { (call as CallConnection).divert(number as String) }
            } else {
                D7.f_2(5, presenter.makeCall(number as String, value))
            }
        }
    }
}
