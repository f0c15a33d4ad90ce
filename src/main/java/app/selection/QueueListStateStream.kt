package app.selection

import app.agentlist.QueueListPresenterResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer

/**
 * The queue list's state stream behind one handle that the view model keeps and the screen
 * subscribes to: subscribing to it subscribes to [source].
 */
class QueueListStateStream(private val source: ObservableSource<*>) : Observable<QueueListPresenterResult>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in QueueListPresenterResult>) {
        (source as ObservableSource<QueueListPresenterResult>).subscribe(observer)
    }
}
