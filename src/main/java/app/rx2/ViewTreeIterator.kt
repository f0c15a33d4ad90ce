package app.rx2

import android.view.View
import android.view.ViewGroup

/**
 * Depth first over a view tree, from the iterator over the root's children: each view comes
 * before the views under it, and a group's children come in their order.
 */
internal class ViewTreeIterator(rootIterator: Iterator<Any?>) : Iterator<View?> {
	private val stack = ArrayList<Iterator<Any?>>()
	private var iterator: Iterator<Any?> = rootIterator

	override fun hasNext(): Boolean = iterator.hasNext()

	override fun next(): View? {
		val view = iterator.next() as View?
		if (view is ViewGroup && view.childCount > 0) {
			// The group's children come next; the current level goes on once they are done.
			stack.add(iterator)
			iterator = ArrayIterator(0, view)
		} else {
			while (!iterator.hasNext() && stack.isNotEmpty()) {
				iterator = stack.removeAt(stack.lastIndex)
			}
		}
		return view
	}
}
