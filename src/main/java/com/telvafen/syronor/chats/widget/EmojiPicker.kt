/*
 * Hosts a horizontal emoji bar with a single span and positions it vertically near an anchor given
 * by offset. Each layout change recomputes that position from this view's height and offset, so
 * offset must be set before the layout pass it should affect. Selections come from the adapter's
 * selectionState, clicks on the overlay feed cancelStream, and visibilitySubject emits whenever
 * this view itself changes visibility.
 */
package com.telvafen.syronor.chats.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.P_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.y_2
import com.telvafen.syronor14.R
import app.feedback.emoji.EmojiAdapter
import io.reactivex.rxjava3.core.Observable
import subjects.ValueSubject
import app.shared.ClickObservables
import app.shared.ViewFinder as ViewLookup

class EmojiPicker(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    val binding: P_2
    val adapter: EmojiAdapter

    private val margin = resources.getDimensionPixelSize(R.dimen.emoji_bar_margin).toFloat()

    val selectedEmojiStream: Observable<*>
    val cancelStream: Observable<Unit>

    /**
     * Anchor top that the layout listener reads; changing it alone moves nothing until the next
     * layout.
     */
    var offset = 0f

    val visibilitySubject: ValueSubject<Boolean> = ValueSubject.create()

    /** Whether the picker is shown, on each change. */
    val visibilityChanges: Observable<Boolean> get() = visibilitySubject

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.widget_emoji_picker, this, false)
        addView(view)
        val emojiOverlay = view as FrameLayout
        val recyclerView = ViewLookup.findChildViewById(view, R.id.emoji_bar) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.emoji_bar)
            )

        binding = P_2(emojiOverlay, recyclerView)

        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        adapter = EmojiAdapter()

        layoutManager.apply {
            spanCount = 1
            spanSizeLookup = y_2(1)
            orientation = 0
        }

        recyclerView.adapter = adapter

        selectedEmojiStream = adapter.selectionState
        cancelStream = ClickObservables.clicks(emojiOverlay)

        addOnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
            binding.a.y = computeOverlayY(bottom - top, offset)
        }
    }

    fun computeOverlayY(parentHeight: Int, anchorTop: Float): Float {
        val emojiOverlay = binding.a
        val emojiOverlayHeight = emojiOverlay.height.toFloat()

        // The overlay is placed one margin above the anchor, clamped to at least one margin from
        // the top, then pulled up if its bottom would reach parentHeight. With margin 8 and height
        // 40, anchorTop 100 gives 52, while anchorTop 30 first gives -18 and is then clamped to 8.
        val y = anchorTop - emojiOverlayHeight - margin
        val top = if (y < margin) margin else y
        val overlayY = if (top + emojiOverlayHeight >= parentHeight) {
            (parentHeight - margin) - emojiOverlayHeight
        } else {
            top
        }

        return overlayY
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only changes to this view are forwarded, not those inherited from ancestors.
        if (changedView === this) {
            visibilitySubject.onNext(visibility == View.VISIBLE)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
