package app.scroll

import U7.f_2
import androidx.recyclerview.widget.RecyclerView

class ScrollOffsetListener : RecyclerView.OnScrollListener() {

    val source = f_2<Int>()
    val state = source

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Emits the absolute vertical offset, not the delta dy, so listeners get position.
        val offset = recyclerView.computeVerticalScrollOffset()
        source.l(offset)
    }
}
