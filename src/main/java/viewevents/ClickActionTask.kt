package viewevents

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/** Runs [action] for each click of a view once started; disposing the result stops it. */
class ClickActionTask(private val clicks: Observable<Unit>, private val action: Consumer<Any>, private val kind: Int) {
    fun start(): Disposable = clicks.subscribe { action.accept(it) }
}
