/*
 * Shows one RecyclerView row per StoredEntity and reports row taps through a PublishSubject.
 * Either submitList or a direct write to entities followed by notifyDataSetChanged rebinds every
 * row. onCreateViewHolder binds the four required child views by id, and onBindViewHolder fills
 * them from the entity at that position.
 */
package storage.ui

import storage.StorageType
import io.reactivex.rxjava3.subjects.PublishSubject
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import binding.ItemStorageBinding
import com.telvafen.syronor.storage.StoredEntity
import app.dialog.ContactFieldFactory.formatSize
import app.shared.EntityColor

class StorageAdapter : RecyclerView.Adapter<StorageViewHolder>() {
    var entities: List<StoredEntity> = emptyList()
    /**
     * Carries the entities of tapped rows; dispatcher and entityClicks both lead here, the first
     * as a read-only Observable that hides onNext.
     */
    val relay = PublishSubject.create<StoredEntity>()

    val dispatcher = relay.hide()

    /** ClickDispatcher reaches the row clicks as callbacks.entityClicks. */
    val callbacks: StorageAdapter get() = this
    val entityClicks: PublishSubject<StoredEntity> get() = relay

    override fun getItemCount() = entities.size

    /** Replaces the rows; every row is rebound (StorageFragment hands over each new list). */
    fun submitList(list: List<StoredEntity>) {
        entities = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: StorageViewHolder, position: Int) {
        val model = entities[position]
        // Fills the row: the type's label with formatSize of the byte count in parentheses, the
        // icon tinted in the entity's colour with SRC_IN (shape kept, colour replaced), the badge
        // visible only on the Total row, and a click listener emitting this entity. The listener
        // is replaced on each bind, so a recycled row reports the entity it now shows.
        holder.binding.run {
            val labelText = (container as LinearLayout).context.getString(model.type.labelRes)
            val sizeText = formatSize(model.size)
            (label as TextView).text = "$labelText ($sizeText)"
            (icon as ImageView).setColorFilter(
                androidx.core.content.ContextCompat.getColor((container as LinearLayout).context, EntityColor.colorRes(model)),
                PorterDuff.Mode.SRC_IN
            )
            (badge as View).visibility = if (model.type == StorageType.Total) View.VISIBLE else View.GONE
            (row as LinearLayout).setOnClickListener { relay.onNext(model) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StorageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558578, parent, false)
        // tracks the id of the first required child view that is missing
        var missingId = 2131362360
        // Children are looked up in a fixed order and missingId is moved forward just before each
        // lookup, so when one is absent it names that view.
        val icon = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362360) as ImageView?
        if (icon != null) {
            missingId = 2131362523
            val row = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362523) as LinearLayout?
            if (row != null) {
                missingId = 2131362843
                val badge = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, 2131362843)
                if (badge != null) {
                    missingId = 2131363066
                    val label = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131363066) as TextView?
                    if (label != null) {
                        val binding = ItemStorageBinding(view as LinearLayout, icon, row, badge, label, 14)
                        return StorageViewHolder(binding, this)
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the exception message carries that id's
        // resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
