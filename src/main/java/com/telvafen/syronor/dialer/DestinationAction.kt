package com.telvafen.syronor.dialer

import io.reactivex.rxjava3.functions.Function

/**
 * The keypad's transfer and conference steps on the current call (an Optional, from
 * [DialerPresenter.currentSession]), run by the dialer manager behind [presenter] with the same
 * steps as its own action queue (CallActionMapper2): the three-argument form blind-transfers the
 * call to [destination]; kind 0 calls [destination] and joins it with the call (blind conference),
 * kind 2 calls it for an attended conference, kind 3 for an attended transfer. Those fail when
 * there is no current call; the blind transfer then does nothing (TransferFunction kind 0).
 */
class DestinationAction(
    val presenter: DialerPresenter,
    private val destination: String,
    private val name: String?,
    private val kind: Int,
) : Function<Any, Any> {

    /** Blind transfer of the current call to [destination]. */
    constructor(destination: String, presenter: DialerPresenter, name: String?) : this(presenter, destination, name, 1)

    override fun apply(value: Any): Any {
        val manager = presenter.dialerManager as DialerManagerImpl
        val number = destination.sanitize()
        val step: Function<Any, Any> = when (kind) {
            0 -> OriginalCallFunction(manager, number, name, 0)
            2 -> OriginalCallFunction(manager, number, name, 1)
            3 -> OriginalCallFunction(manager, number, name, 2)
            else -> TransferFunction(manager, number, 0)
        }
        return step.apply(value)
    }
}
