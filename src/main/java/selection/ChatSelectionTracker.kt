package selection

import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import app.selection.RecyclerSelection
import app.selection.SelectionHost
import io.reactivex.rxjava3.core.Observable

/**
 * The chat screen's message selection: the list's selection tracker ([RecyclerSelection]) with
 * the selected message ids as a stream.
 */
class ChatSelectionTracker(
    list: RecyclerView,
    predicate: SelectionTracker.SelectionPredicate<Long>
) : SelectionHost {

    val recyclerSelection = RecyclerSelection(list, predicate)

    /** The selected message ids, now and after each change, delivered on the main thread. */
    @Suppress("UNCHECKED_CAST")
    fun selections(): Observable<Set<Int>> = recyclerSelection.observeSelection() as Observable<Set<Int>>

    override fun isSelected(position: Int): Boolean = recyclerSelection.isSelected(position)

    fun clearSelection() = recyclerSelection.clearSelection()
}
