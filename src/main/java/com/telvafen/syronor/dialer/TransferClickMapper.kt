package com.telvafen.syronor.dialer

import io.reactivex.rxjava3.functions.Predicate

/**
 * Which transfer button clicks a stream takes, by the transfer state at the click. Kind 0
 * (transferStream): the clicks that open the transfer dialog, while no attended transfer is ready.
 * Kind 1 (commitTransferStream): the clicks that commit the attended transfer under way (the
 * current call paired with its transfer partner, TransferData.readyForAttTransfer).
 */
class TransferClickMapper(
    @JvmField val view: InCallButtonsView,
    @JvmField val kind: Int,
) : Predicate<Any> {
    override fun test(click: Any): Boolean {
        val ready = (view.callTransfer as? TransferData)?.readyForAttTransfer == true
        return if (kind == 0) !ready else ready
    }
}
