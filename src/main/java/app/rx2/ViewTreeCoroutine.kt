package app.rx2

import android.view.View
import android.view.ViewGroup

/**
 * A coroutine that emits all views in a view tree.
 */
internal class ViewTreeCoroutine(private val view: View) {
	/**
	 * The root view is yielded before any of its descendants.
	 */
	suspend fun SequenceScope<View?>.emitViews() {
		yield(view)
		if (view is ViewGroup) {
			yieldAll(ViewTreeIterator(ArrayIterator(0, view)))
		}
	}
}
