package rxtasks

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.functions.Action

/**
 * Work that runs [action] once per subscription and completes after it; what it throws fails the
 * work. [kind] is the callers' tag.
 */
class ActionCompletable(val kind: Int, private val action: Action) : Completable() {
    override fun subscribeActual(observer: CompletableObserver) {
        fromAction(action).subscribe(observer)
    }
}
