/*
 * Draws a meeting's participant rows in a RecyclerView and turns button taps into stream events.
 * Each bind shows or hides the join, delete, drop, mute and dial buttons from the row's flags and
 * attaches listeners that hold that row's item. Drop, mute, dial and delete taps go through
 * RowClickListener into one PublishSubject per action, and join taps go through ClickHandler.
 * Every holder gets the same five subjects, so subscribers to the relays hear taps from all rows.
 */
package app.conference.schedule

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.tasks.ClickHandler
import com.telvafen.syronor.R
import databinding.MeetingParticipantItemBinding
import io.reactivex.rxjava3.subjects.PublishSubject

internal class ParticipantAdapter() : RecyclerView.Adapter<ParticipantViewHolder>() {
    private val joinClicks = PublishSubject.create<ParticipantItem>()
    /**
     * The relay is the same subject object, so a holder's onNext reaches whoever subscribes here.
     */
    val joinClicksRelay = joinClicks
    private val dropClicksSubject = PublishSubject.create<ParticipantItem>()
    val dropClicksRelay = dropClicksSubject
    private val muteClicksSubject = PublishSubject.create<ParticipantItem>()
    val muteClicksRelay = muteClicksSubject
    private val dialClicksSubject = PublishSubject.create<ParticipantItem>()
    val dialClicksRelay = dialClicksSubject
    private val deleteClicksSubject = PublishSubject.create<ParticipantItem>()
    val deleteClicksRelay = deleteClicksSubject
    /**
     * Rows are drawn from this list by position, and getItemCount reports its size.
     */
    var items = emptyList<ParticipantItem>()

    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: ParticipantViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.userImage.setData(item.imageData, false)
        binding.title.text = item.title
        binding.subTitle.text = item.subTitle
        binding.title.typeface = if (item.isMe) Typeface.DEFAULT_BOLD
        else Typeface.DEFAULT
        // Each visibility is set in both branches because holders are reused; a missing branch
        // would let a recycled row keep another row's buttons.
        binding.joinButton.visibility = if (item.canJoin) View.VISIBLE
        else View.GONE
        binding.deleteButton.visibility = if (item.canDelete) View.VISIBLE
        else View.GONE
        binding.dropButton.visibility = if (item.canDrop) View.VISIBLE
        else View.GONE
        binding.muteButton.visibility = if (item.canMute) View.VISIBLE
        else View.GONE
        binding.muteButton.setImageResource(if (item.isMuted) R.drawable.ic_microphone_off
        else R.drawable.ic_microphone)
        binding.dialButton.visibility = if (item.canDial) View.VISIBLE
        else View.GONE
        binding.joinButton.setOnClickListener(ClickHandler(20, holder))
        // Listeners are replaced on every bind so a recycled holder reports the item it now shows;
        // codes 0 to 3 pick drop, mute, dial and delete.
        binding.dropButton.setOnClickListener(RowClickListener(holder, item, 0))
        binding.muteButton.setOnClickListener(RowClickListener(holder, item, 1))
        binding.dialButton.setOnClickListener(RowClickListener(holder, item, 2))
        binding.deleteButton.setOnClickListener(RowClickListener(holder, item, 3))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParticipantViewHolder {
        val binding = MeetingParticipantItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ParticipantViewHolder(binding, joinClicks, dropClicksSubject, muteClicksSubject, dialClicksSubject, deleteClicksSubject)
    }
}
