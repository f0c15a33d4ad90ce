package voicemail

import app.call2.CallHandle
import com.telvafen.syronor.dialer.TransferState
import io.reactivex.rxjava3.functions.Function

/** Builds the transfer dialog's state once the session it runs in is known. [kind] names the call site. */
class TransferFunction(
    @JvmField val calls: Any?,
    @JvmField val transferCall: CallHandle?,
    @JvmField val targets: List<Any?>,
    @JvmField val kind: Int
) : Function<Any, TransferState> {
    override fun apply(session: Any): TransferState = TransferState(calls, session, transferCall, targets)
}
