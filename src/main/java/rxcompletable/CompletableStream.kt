package rxcompletable

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action

/**
 * A Completable of the code's own chains, with the step callers take on it: running an action
 * once it has completed ([onResult]).
 */
abstract class CompletableStream : Completable() {

    /** Completes like this one, after running [action] on completion (doOnComplete). */
    fun onResult(action: Action): CompletableStream = CompletableAdapter(0, doOnComplete(action))
}
