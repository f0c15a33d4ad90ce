@file:JvmName("RecyclerViewFlowsKt")

package app.shared

import androidx.recyclerview.widget.RecyclerView
import app.rx.scroll.ScrollStateFlow

fun RecyclerView.scrollStateChanges(): ScrollStateFlow {
    // A new flow is returned on every call; callers share nothing between calls.
    return ScrollStateFlow(this)
}
