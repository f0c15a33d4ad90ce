/*
 * A drag handle that moves only upward from where it rests and follows the finger between that
 * rest position and the top of its parent. It reports progress as a percentage and completion when
 * released at the top. startY is recorded on the first touch and bounds every move. dragOffset
 * keeps the finger's distance from the view so the view does not jump under the finger. The two
 * state flags start or cancel the animators through their setters. backAnimator is built here on
 * release, while jumpAnimator only runs once something has assigned it.
 */
package com.telvafen.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewPropertyAnimator
import androidx.appcompat.widget.p_2
import app.desktop.AppLog
import app.util.MathUtils

class SwipeButton : p_2 {
    companion object {
        private val logTag = "Dialer." + SwipeButton::class.java.simpleName
    }

    var swipeListener: OnSwipeListenerInterface? = null
    /**
     * Negative infinity marks that the rest position has not been captured yet.
     */
    var startY = Float.NEGATIVE_INFINITY
    var dragOffset = 0f
    var backAnimator: ViewPropertyAnimator? = null
    var jumpAnimator: ObjectAnimator? = null
    var swipeActive = false
    var jumpAnimationState = false
        set(value) {
            field = value
            setupJumpAnimationState(value)
        }
    var backAnimationState = false
        set(value) {
            field = value
            setupBackAnimationState(value)
        }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Reapplies the jump state after every layout pass, so an enabled jump animation is
        // snapped back to startY and restarted whenever the view is laid out again.
        viewTreeObserver.addOnGlobalLayoutListener {
            setupJumpAnimationState(jumpAnimationState)
        }
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Keeps the parent from intercepting the rest of the gesture, so a scrolling container
        // cannot take over a vertical drag.
        parent.requestDisallowInterceptTouchEvent(true)

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                // The rest position is captured only on the first press. Later presses keep it
                // even if the view was left partway up.
                if (startY == Float.NEGATIVE_INFINITY)
                    startY = y

                jumpAnimator?.cancel()

                // For example, with y = 400 and rawY = 900 the offset is -500, so moving the
                // finger to rawY = 700 puts the view at 200.
                dragOffset = y - e.rawY
                swipeListener?.onSwipeStarted()
            }

            MotionEvent.ACTION_UP -> {
                swipeListener?.apply {
                    // Completion counts only when the view ends at the top (rounded y of 0). The
                    // ended and progress callbacks fire on every release.
                    if (MathUtils.round(y) == 0)
                        onSwipeCompleted()
                    onSwipeEnded()
                    onSwipeProgress()
                }

                if (backAnimationState) {
                    backAnimator?.cancel()
                    // Slides the view back to its rest position over 400 ms, cancelling any return
                    // slide still running.
                    backAnimator = animate().y(startY).setDuration(400)
                    backAnimator?.start()
                }

                if (jumpAnimationState)
                    jumpAnimator?.start()

                performClick()
            }

            MotionEvent.ACTION_MOVE -> {
                // These checks only log; the move is still applied with whatever values are
                // present.
                if (e.rawY.isInfinite() || e.rawY.isNaN())
                    AppLog.error(logTag) { "ACTION_MOVE, e.rawY is not finite" }
                if (dragOffset.isInfinite() || dragOffset.isNaN())
                    AppLog.error(logTag) { "ACTION_MOVE, dy is not finite" }
                if (startY.isInfinite() || startY.isNaN())
                    AppLog.error(logTag) { "ACTION_MOVE, startY is not finite" }

                var newY = e.rawY + dragOffset
                // Clamps newY to the range 0..startY: the view never goes below its rest position
                // or above the parent's top.
                if (startY < newY)
                    newY = startY

                if (0 > newY)
                    newY = 0f

                animate().y(newY).setDuration(0).start()

                swipeListener?.let {
                    // Skips progress when startY rounds to 0, which would divide by zero. For
                    // example, startY = 400 and newY = 100 give (300 * 100 / 400) = 75 percent.
                    if (MathUtils.round(startY) != 0) {
                        it.onSwipeProgress(MathUtils.round((startY - newY) * 100 / startY))
                    }
                }
            }

            else ->
                return false
        }

        // Down, up and move are consumed; every other action returns false above.
        return true
    }

    private fun setupJumpAnimationState(applyOrCancel: Boolean) {
        jumpAnimator?.run {
            if (applyOrCancel) {
                // Snaps to the rest position before restarting, so the jump always begins from
                // startY.
                animate().y(startY).setDuration(0).start()
                start()
            } else
                cancel()
        }
    }

    private fun setupBackAnimationState(applyOrCancel: Boolean) {
        // Turning the flag on does nothing here; the back animation is only created on the next
        // release.
        if (!applyOrCancel)
            backAnimator?.cancel()
    }
}
