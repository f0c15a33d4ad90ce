package app.selection

import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.RecyclerView
import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class RecyclerSelection(
    recyclerView: RecyclerView,
    selectionPredicate: SelectionTracker.SelectionPredicate<Long>
) : SelectionHost {
    @JvmField val selectionSubject: BehaviorSubject<Set<Int>>
    val tracker: SelectionTracker<Long> = SelectionTracker.Builder(
        "selection",
        recyclerView,
        AdapterItemIds(recyclerView),
        RecyclerItemDetailsLookup(recyclerView),
        StorageStrategy.createLongStorage()
    ).withSelectionPredicate(selectionPredicate).build()

    init {
        // Seeded with an empty set so late subscribers get a value before any selection change.
        selectionSubject = BehaviorSubject.createDefault(emptySet())
        tracker.addObserver(object : SelectionTracker.SelectionObserver<Long>() {
            override fun onSelectionChanged() {
                selectionSubject.onNext(getSelection())
            }
        })
    }

    fun clearSelection() {
        tracker.clearSelection()
    }

    /**
     * Keys are stored as Long and narrowed with toInt, so values outside the Int range would wrap.
     */
    fun getSelection(): Set<Int> =
        tracker.selection.map(Long::toInt).toSet()

    /** The selected ids as they stand now (the same set [getSelection] gives). */
    val selection2: Set<Int>
        get() = getSelection()

    /** The same selected ids, under the name the voicemail actions read them by. */
    val selection: Set<Int>
        @JvmName("currentSelection") get() = getSelection()

    fun selection(): Set<Int> = getSelection()

    /** The same selected ids, under the name the chat list's deselect step checks them by. */
    fun selectedKeys(): Set<Int> = getSelection()

    /**
     * Delivery moves to the main scheduler, whatever thread emits into the subject.
     */
    fun observeSelection(): Observable<Set<Int>> = selectionSubject.observeOn(RxSchedulers.main)

    /** The same selection changes, under the name the voicemail list follows them by. */
    fun selectionChanges(): Observable<Set<Int>> = observeSelection()

    /**
     * Compares against the stored Long keys, so the Int position is widened first.
     */
    override fun isSelected(position: Int): Boolean = position.toLong() in tracker.selection
}
