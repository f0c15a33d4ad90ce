package app.blf

import io.reactivex.rxjava3.subjects.Subject
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.binding.BlfItemBinding

/**
 * The click subject is shared from the caller, so every holder reports clicks to the same subject.
 */
class BlfViewHolder(val binding: BlfItemBinding, blfClickedSubject: Subject<Any>) :
    ViewHolder(binding.root) {
    val clickSubject = blfClickedSubject

    /** The item clicks under the name the shared click listener pushes them by. */
    val itemClicks: Subject<Any> get() = clickSubject
}
