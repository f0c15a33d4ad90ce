package com.telvafen.syronor.dialer

import io.reactivex.rxjava3.functions.Function

/**
 * Maps a click of the transfer button to what it asks for. Kind 0 (transferStream): the transfer
 * state at the click, for the transfer dialog. Kind 1 (commitTransferStream): the same state, to
 * commit a transfer already under way; DialerPresenter.commitTransfer only acts on it then.
 */
class TransferClickMapper(
    @JvmField val view: InCallButtonsView,
    @JvmField val kind: Int,
) : Function<Any, Any> {
    override fun apply(click: Any): Any = view.callTransfer ?: VcxEmptyTransfer
}
