package app.util

import androidx.recyclerview.selection.SelectionTracker

/**
 * Decides which list items may be selected: by position, by stable key, and whether several may
 * be selected at once. The tracker's questions are passed on to these three answers.
 */
abstract class SelectionPolicy : SelectionTracker.SelectionPredicate<Long>() {

    abstract fun canSelectAt(position: Int): Boolean

    abstract fun canSelectKey(id: Any, isInItemTouchHelperAction: Boolean): Boolean

    override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean = canSelectAt(position)

    override fun canSetStateForKey(key: Long, nextState: Boolean): Boolean = canSelectKey(key, nextState)
}
