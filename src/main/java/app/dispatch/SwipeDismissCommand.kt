package app.dispatch

import android.view.View

/** An accessibility command on a swipe-dismissable view: dismisses [child], true when it was moved off. */
interface SwipeDismissCommand {
    fun swipeDismiss(child: View): Boolean
}
