package app.contacts3

import android.view.View
import android.widget.TextView
import app.contactbadge.labelRes
import app.contacts2.CommunicationType
import c7.ContactInfoCallItemBinding
import androidx.recyclerview.widget.RecyclerView

/** The holder of one number or address row of [CommunicationInfoAdapter]. */
class CommunicationInfoViewHolder(binding: ContactInfoCallItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val valueView: TextView = binding.number
    val typeView: TextView = binding.title
    /** The row as a whole takes the click. */
    val container: View = binding.root
}

/** The label of a number's kind, as the badge shows it. */
internal fun CommunicationType.labelResId(): Int = labelRes()
