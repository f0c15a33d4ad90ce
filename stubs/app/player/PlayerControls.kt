package app.player

import android.view.View
import android.view.ViewGroup

/*
 * Stand-in for androidx.media3.ui.PlayerControlViewLayoutManager (Media3 UI, not served here) under
 * the name the code's layout listener gives it: the parts of the player controls it measures (the
 * parent, the centre row, the left and right controls and the bottom bar) and whether the
 * controls are in minimal mode (too little room for the full layout).
 */
class PlayerControls(
    val parentView: ViewGroup,
    val centerView: View?,
    val leftControls: View?,
    val rightControls: View?,
    val bottomBar: View?,
) {
    var minimalMode: Boolean = false

    /** Shows the side and bottom controls only outside minimal mode. */
    fun applyMinimalMode() {
        val visibility = if (minimalMode) View.GONE else View.VISIBLE
        leftControls?.visibility = visibility
        rightControls?.visibility = visibility
        bottomBar?.visibility = visibility
    }

    /** Lays the bottom bar out again for a new width. */
    fun onWidthChanged() {
        bottomBar?.requestLayout()
    }

    companion object {
        /** The view's width with its horizontal margins; 0 for no view. */
        fun widthWithMargins(view: View?): Int {
            if (view == null) return 0
            val params = view.layoutParams
            val margins = if (params is ViewGroup.MarginLayoutParams) params.leftMargin + params.rightMargin else 0
            return view.width + margins
        }
    }
}

/** The layout manager's posted steps: 1 applies minimal mode, 2 handles a width change. */
class PlayerControlsAction(private val controls: PlayerControls, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> controls.applyMinimalMode()
            else -> controls.onWidthChanged()
        }
    }
}
