/*
 * Publishes the list's current vertical scroll offset after each scroll event; state is the same
 * subject as source.
 */
package app.scroll

import io.reactivex.rxjava3.subjects.PublishSubject
import androidx.recyclerview.widget.RecyclerView

class ScrollOffsetListener : RecyclerView.OnScrollListener() {

    val source = PublishSubject.create<Int>()
    val state = source

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The absolute offset is sent rather than dy, so subscribers see a position, not a change.
        val offset = recyclerView.computeVerticalScrollOffset()
        source.onNext(offset)
    }
}
