/*
 * Ends a request handed to a stream step by calling its ChangeListener finish(). The kind only
 * chooses the cast, so an argument of another type throws ClassCastException before anything is
 * finished.
 */
package app.completion

import app.dialog.ChangeListener
import io.reactivex.rxjava3.functions.Consumer

/**
 * Calls finish() on the argument. Kind 0 expects CompleteRequestHandler, kind 1 LoginRequest, and
 * any other kind SimpleRequest.
 */
class RequestFinisher(val kind: Int) : Consumer<Any> {
    companion object {
        val FIRST_KIND = RequestFinisher(0)
        val SECOND_KIND = RequestFinisher(1)
        val THIRD_KIND = RequestFinisher(2)
    }

    override fun accept(o: Any) {
        when (kind) {
            0 -> {
                val res: ChangeListener = o as CompleteRequestHandler
                res.finish()
            }
            1 -> {
                val res: ChangeListener = o as LoginRequest
                res.finish()
            }
            else -> {
                // Kind 2, the THIRD_KIND instance, and any other kind land here.
                val res: ChangeListener = o as SimpleRequest
                res.finish()
            }
        }
    }
}
