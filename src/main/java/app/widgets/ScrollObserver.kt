package app.widgets

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** A list's scroll listener as a stream: each scroll step gives the view that scrolled. */
class ScrollObserver : RecyclerView.OnScrollListener() {

    private val scrolled = PublishSubject.create<RecyclerView>()

    /** The view after each scroll step, from the time of subscribing. */
    val scrolls: Observable<RecyclerView> get() = scrolled

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrolled.onNext(recyclerView)
    }
}
