package app.presence

import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LayoutPresenceRowBinding
import com.telvafen.syronor.R

/**
 * One row of the presence list: the row's views (picture, name, status text and the call, SMS,
 * chat and menu buttons) that PresenceAdapter fills for a team member.
 */
class PresenceRowViewHolder(val binding: LayoutPresenceRowBinding) : RecyclerView.ViewHolder(binding.root) {
    val callButton: ImageButton get() = binding.callButton
    val smsButton: ImageButton get() = binding.smsButton
    val chatButton: ImageButton = itemView.findViewById<ImageButton>(R.id.chat_button)!!
    val menuButton: ImageButton = itemView.findViewById<ImageButton>(R.id.more_button)!!
    /** The whole row, whose clicks open the member and which carries the context menu. */
    val rootView: View get() = binding.root
}
