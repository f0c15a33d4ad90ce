/*
 * Shows BLF rows in a RecyclerView and turns their clicks into events: each bound row gets a
 * ClickDispatcher holding its BlfItem, and every view holder is built around itemsObservable,
 * which is exposed as both itemClicks and events. setItems changes the shown list in one of two
 * ways. If its flag differs from pendingUpdate, it swaps the list and redraws every row. If the
 * flag is unchanged, it maps the current and new lists on the computation scheduler and then, on
 * the main thread, hands the result to BlfListUpdater.
 */
package app.blf

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.BlfItemBinding
import app.logging.MainThreadCheck
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.chain.ChainedLookup
import app.tasks.ClickDispatcher
import app.tasks.ConferenceParticipants
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.util.asserts.Asserts
import viewmodel.PublishSubject

class BlfAdapter(val schedulers: SchedulerProvider, val asserts: Asserts) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        val TAG = "VoipApp." + "BlfAdapter"
    }
    /**
     * Last flag given to setItems; a call with a different flag redraws the whole list instead of
     * diffing.
     */
    var pendingUpdate = false
    val itemsObservable = PublishSubject<Any>()
    val itemClicks = itemsObservable
    /** The rows' clicks, as the BLF screen subscribes to them. */
    val events: io.reactivex.rxjava3.core.Observable<Any> get() = itemsObservable

    /**
     * Sets the adapter up before it is attached; its rows have no ids of their own, so they are
     * kept without stable ids.
     */
    fun setUp() {
        setHasStableIds(false)
    }

    /** The presence screen's name for [setUp]. */
    fun initialize() = setUp()

    var items: List<BlfItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds only BlfViewHolder, whatever the
        // viewType.
        val viewHolder = holder as BlfViewHolder
        val blfItem = items[position]
        with(viewHolder.binding) {
            title.text = blfItem.title
            with(details) {
                text = blfItem.details
                isVisible = blfItem.details.isNotEmpty()
            }
            image.setData(blfItem.imageData, false)
            // A new listener is set on each bind, so a recycled row reports the item now at its
            // position.
            root.setOnClickListener(ClickDispatcher(viewHolder, 15, blfItem))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = BlfItemBinding.inflate(layoutInflater, parent, false)
        return BlfViewHolder(binding, itemsObservable)
    }

    /** The presence screen's form of [setItems]: its BLF state's items and two-action flag. */
    @Suppress("UNCHECKED_CAST")
    fun submit(items: List<*>, grouped: Boolean): Completable = setItems(items as List<BlfItem>, grouped)

    fun setItems(newItems: List<BlfItem>, newPendingUpdate: Boolean): Completable {
        // Off the main thread this only reports an assertion; the update still goes ahead.
        if (!MainThreadCheck.isMainThread()) {
            asserts.reportAssertion(AssertionError("not the `main` thread"), TAG, "Adapter must be called from the main thread")
        }
        // Example: with pendingUpdate false, setItems(a, true) redraws everything and stores true;
        // a later setItems(b, true) takes the diff branch.
        return if (newPendingUpdate != pendingUpdate) {
            items = newItems
            pendingUpdate = newPendingUpdate
            notifyDataSetChanged()
            CompletableEmpty.INSTANCE
        } else {
            // The diff starts from the list shown at call time; items and pendingUpdate stay
            // unchanged until BlfListUpdater runs on the main thread.
            val result = Single.just(items)
            val computationResult = result.observeOn(schedulers.computation())
            val map = computationResult.map(ConferenceParticipants(9, newItems))
            val observeOn = map.observeOn(AndroidSchedulers.mainThread())
            val consumer = BlfListUpdater(this, newItems)
            val update = ChainedLookup(observeOn, consumer, 3)
            update.ignoreElement()
        }
    }
}
