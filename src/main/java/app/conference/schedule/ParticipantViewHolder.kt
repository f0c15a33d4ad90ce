/*
 * Keeps a participant row's binding together with the adapter's join, drop, mute, dial and delete
 * observers, so listeners built at bind time can push the row's item into the matching stream;
 * clicks is a separate subject for each holder.
 */
package app.conference.schedule

import androidx.recyclerview.widget.RecyclerView
import databinding.MeetingParticipantItemBinding
import io.reactivex.rxjava3.core.Observer

internal class ParticipantViewHolder(
        val binding: MeetingParticipantItemBinding,
        val joinClicks: Observer<ParticipantItem>,
        val dropClicks: Observer<ParticipantItem>,
        val muteClicks: Observer<ParticipantItem>,
        val dialClicks: Observer<ParticipantItem>,
        val deleteClicks: Observer<ParticipantItem>) : RecyclerView.ViewHolder(binding.root) {

    /** Clicks on the row's join button (ClickHandler kind 20 reports them here). */
    val clicks: io.reactivex.rxjava3.subjects.PublishSubject<Unit> = io.reactivex.rxjava3.subjects.PublishSubject.create()
}
