/*
 * Turns one recovery flag into a dialer request: a true flag aborts with an exception, otherwise
 * kind picks the request pushed onto the manager's actions subject.
 */
package com.telvafen.syronor.dialer

import io.reactivex.rxjava3.functions.Consumer

class CallActionConsumer(
    val dialer: DialerPresenter,
    val phone: String,
    val name: String,
    val kind: Int
) : Consumer<Any> {
    override fun accept(t: Any) {
        if (t as Boolean) throw IllegalStateException("The current call is recovering")

        // Kind 0 builds BlindConference, 1 InitAttConference, any other InitAttTransfer.
        val command : DialerRequest = when (kind) {
            0 -> BlindConference(phone, name)
            1 -> InitAttConference(phone, name)
            else -> InitAttTransfer(phone, name)
        }

        (dialer.dialerManager as DialerManagerImpl).actions.onNext(command)
    }
}
