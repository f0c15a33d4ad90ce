package com.telvafen.syronor

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * Taps [view] as a finger does: its window is laid out, a scrolling parent is scrolled to it, and
 * the tap fails unless the view is shown on the screen with a width and a height, and enabled. A
 * view that takes no click (not clickable, no click listener) gets a finger's touch at its centre
 * through its window, which lands where a finger's would (a clickable parent under it).
 */
fun tap(view: View) {
    assertPressable(view)
    if (view.isClickable || view.hasOnClickListeners()) view.performClick() else touch(view)
}

private fun touch(view: View) {
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val time = SystemClock.uptimeMillis()
    for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
        view.rootView.dispatchTouchEvent(event)
        event.recycle()
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Long-presses [view] as a finger does, on the screen with a size and enabled (see [tap]). */
fun longPress(view: View) {
    assertPressable(view)
    view.performLongClick()
}

private fun assertPressable(view: View) {
    assertOnScreen(view)
    if (!view.isEnabled) fail("disabled: ${name(view)}")
}

/** Fails unless [view] shows on the screen with a width and a height, after scrolling to it. */
fun assertOnScreen(view: View) {
    layOut(view)
    if (!visible(view)) {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        layOut(view)
    }
    if (!visible(view)) {
        val r = Rect()
        view.getGlobalVisibleRect(r)
        fail("not on screen with a size: ${name(view)} shown=${view.isShown} ${view.width}x${view.height} visible=$r")
    }
}

private fun name(view: View) =
    if (view.id > 0) runCatching { view.resources.getResourceName(view.id) }.getOrDefault("#${view.id}") else view.toString()

private fun layOut(view: View) {
    shadowOf(Looper.getMainLooper()).idle()
    val root = view.rootView
    if (root.width > 0 && (root.isLayoutRequested || view.isLayoutRequested)) {
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(root.left, root.top, root.right, root.bottom)
    }
}

private fun visible(view: View): Boolean {
    val r = Rect()
    return view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(r) && r.width() > 0 && r.height() > 0
}
