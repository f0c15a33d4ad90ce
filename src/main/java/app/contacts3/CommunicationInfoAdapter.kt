package app.contacts3

import app.tasks.ClickDispatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import c7.ContactInfoCallItemBinding
import com.telvafen.syronor.contacts.CommunicationInfo
import app.car.CarPictureService

class CommunicationInfoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be assigned before the adapter is attached, otherwise getItemCount throws.
     */
    lateinit var items: List<CommunicationInfo>
    var viewModel: CarPictureService? = null

    /** What a tap on a row does with its number or address (ClickDispatcher's kind 22); none by default. */
    var onInfoClick: ((CommunicationInfo) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ContactInfoCallItemBinding.inflate(inflater, parent)
        return CommunicationInfoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Safe only because onCreateViewHolder always returns CommunicationInfoViewHolder for every view type.
        val viewHolder = holder as CommunicationInfoViewHolder
        val communicationInfo = items[position]
        viewHolder.valueView.text = communicationInfo.value
        viewHolder.typeView.setText(communicationInfo.type.labelResId())
        // Code 22 tells ClickDispatcher which handler of this adapter to run with the tapped item.
        viewHolder.container.setOnClickListener(ClickDispatcher(this, 22, communicationInfo))
    }

    override fun getItemCount(): Int = items.size
}
