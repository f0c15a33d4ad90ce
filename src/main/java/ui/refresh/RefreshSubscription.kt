/*
 * Ties a refresh source to an RxJava Observer as a disposable. The RecyclerView form keeps a
 * RefreshScrollListener built with this object and passes it to the view's f0 on dispose. The
 * SwipeRefreshLayout form forwards each onRefresh to the observer as a Unit and clears the
 * layout's listener on dispose.
 */
package ui.refresh

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.rxjava3.core.Observer as EventObserver
import app.disposable.ViewListenerDisposable

class RefreshSubscription : ViewListenerDisposable, SwipeRefreshLayout.OnRefreshListener {
    // 0: RecyclerView source, 1: SwipeRefreshLayout source
    val kind: Int
    val data: Any
    val data2: Any

    constructor(view: RecyclerView, consumer: EventObserver<Unit>) : super() {
        kind = 0
        data2 = view
        data = RefreshScrollListener(this, consumer)
    }

    constructor(refresh: SwipeRefreshLayout, consumer: EventObserver<Unit>) : super() {
        kind = 1
        data = refresh
        data2 = consumer
    }

    override fun onDispose() {
        if (kind == 0) {
            run {
                val listener = data as RefreshScrollListener
                (data2 as RecyclerView).f0(listener)
            }
        } else {
            (data as SwipeRefreshLayout).setOnRefreshListener(null)
        }
    }

    override fun onRefresh() {
        // Once disposed, refresh callbacks that still arrive are dropped instead of forwarded.
        if (!disposed.get()) {
            (data2 as EventObserver<Unit>).onNext(Unit)
        }
    }
}
