package app.launch

import app.host.ActivityHost
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/**
 * A Single's start that asks the activity [host] for picker [kind] (27: the chat screen's pick
 * for a chat) and emits the answer, false when the user cancels.
 */
class ActivityCallable(private val kind: Int, private val host: ActivityHost) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        host.showPicker(kind) { answer ->
            if (!emitter.isDisposed) emitter.onSuccess(answer)
        }
    }
}
