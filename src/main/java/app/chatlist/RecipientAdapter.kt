/*
 * Shows provider items as recipient rows and turns row clicks into emissions. Each bind fills the
 * name, number and image, then attaches a listener that pushes the item onto one shared subject.
 * Other code reads that subject through flow or providerClicks.
 */
package app.chatlist

import io.reactivex.rxjava3.subjects.PublishSubject
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecipientItemBinding

class RecipientAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so callers must trigger a refresh
     * themselves.
     */
    var items: List<ProviderItem> = emptyList()
    val subject = PublishSubject.create<Any>()

    /**
     * A read-only view of subject, so subscribers cannot emit into it.
     */
    val flow = subject.hide()

    override fun getItemCount(): Int = items.size

    /**
     * Every row uses the same recipient item layout, whatever viewType is.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ItemViewHolder(RecipientItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), this)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).run {
            val item = items[position]
            binding.name.text = item.name
            binding.extension.text = item.number
            binding.image.setData(item.imageData, true)
            clickable(binding.root, item)
        }
    }

    /** Reports [item] on [subject] when [view] is clicked; a rebind replaces the earlier listener. */
    fun clickable(view: android.view.View, item: ProviderItem) {
        view.setOnClickListener { subject.onNext(item) }
    }

    /** ClickDispatcher kind 17 reports a picked provider as callbacks.providerClicks. */
    val callbacks: RecipientAdapter get() = this
    /**
     * Returns the subject itself, not the hidden flow, so holders of this reference can also emit
     * into it.
     */
    val providerClicks: PublishSubject<Any> get() = subject
}
