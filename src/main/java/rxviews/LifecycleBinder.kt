package rxviews

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Ties a view's start/stop callbacks to the lifecycle of the screen that shows it: the view's
 * context, or the screen a wrapping context (a fragment's inflater context) stands on.
 */
object LifecycleBinder {
    fun bind(context: Context, observer: LifecycleObserver) {
        var owner: Context? = context
        while (owner != null && owner !is LifecycleOwner) owner = (owner as? android.content.ContextWrapper)?.baseContext
        (owner as? LifecycleOwner)?.lifecycle?.addObserver(observer)
    }
}
