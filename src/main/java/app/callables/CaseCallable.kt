package app.callables

import app.bitmap.BitmapLoader
import app.bitmap.BitmapRequest
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/**
 * A Single's work picked by kind, with what the caller captured: 12 loads the picture of the
 * request ([arg]) with the loader ([owner]) and emits it.
 */
class CaseCallable(val owner: Any?, val kind: Int, val arg: Any?) : SingleOnSubscribe<Any> {

    override fun subscribe(emitter: SingleEmitter<Any>) {
        when (kind) {
            12 -> emitter.onSuccess((owner as BitmapLoader).load(arg as BitmapRequest))
            else -> emitter.onError(IllegalArgumentException("unknown callable kind $kind"))
        }
    }
}
