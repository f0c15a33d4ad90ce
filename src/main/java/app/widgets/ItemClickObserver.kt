package app.widgets

import android.view.View
import android.widget.AdapterView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The item click listener of a list view as a stream: each click gives the clicked position.
 * A view holds one such listener, so setting this one replaces any earlier listener.
 */
class ItemClickObserver : AdapterView.OnItemClickListener {

    private val positions = PublishSubject.create<Int>()

    /** The clicked positions, from the time of subscribing. */
    val clicks: Observable<Int> get() = positions

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        positions.onNext(position)
    }

    companion object {
        const val TAG = "ItemClickObserver"
    }
}
