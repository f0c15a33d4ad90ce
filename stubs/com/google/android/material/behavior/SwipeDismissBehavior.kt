// Stand-in for com.google.android.material.behavior.SwipeDismissBehavior (Material Components, not
// served here): which views may be swiped away, and in which direction.
package com.google.android.material.behavior

import android.view.View

open class SwipeDismissBehavior<V : View> {
    /** 0 start to end, 1 end to start, 2 either way. */
    @JvmField
    var swipeDirection: Int = 2

    open fun canSwipeDismissView(view: View): Boolean = true
}
