package rxviews

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Each scroll of a list, as the vertical distance it moved, while subscribed; disposing removes
 * the scroll listener.
 */
object ScrollEvents {
    fun of(view: RecyclerView): Observable<Int> = Observable.create { emitter ->
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!emitter.isDisposed) emitter.onNext(dy)
            }
        }
        view.addOnScrollListener(listener)
        emitter.setDisposable(Disposable.fromAction { view.removeOnScrollListener(listener) })
    }
}
