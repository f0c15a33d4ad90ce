package app.dispatch

import com.google.android.material.carousel.CarouselLayoutManager

/**
 * Work posted to a view's queue, picked by [kind]: 8 refreshes the keylines of the carousel
 * layout manager in [target] once its bounds have changed (LayoutChangeListener kind 0).
 */
class PostedViewTask(val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            8 -> (target as CarouselLayoutManager).refreshKeylineState()
            else -> throw IllegalStateException("Unknown posted task kind $kind")
        }
    }
}
