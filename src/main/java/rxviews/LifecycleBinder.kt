package rxviews

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Ties a view's start/stop callbacks to the lifecycle of the screen that shows it, when the
 * view's context is that screen.
 */
object LifecycleBinder {
    fun bind(context: Context, observer: LifecycleObserver) {
        (context as? LifecycleOwner)?.lifecycle?.addObserver(observer)
    }
}
