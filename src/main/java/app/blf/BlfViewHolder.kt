package app.blf

import io.reactivex.rxjava3.subjects.Subject as PublishSubject
import androidx.recyclerview.widget.RecyclerView.ViewHolder as m0_2
import app.binding.BlfItemBinding

/**
 * The click subject is shared from the caller, so every holder reports clicks to the same subject.
 */
class BlfViewHolder(val binding: BlfItemBinding, blfClickedSubject: PublishSubject<Any>) :
    m0_2(binding.root) {
    val clickSubject = blfClickedSubject

    /** The item clicks under the name the shared click listener pushes them by. */
    val itemClicks: PublishSubject<Any> get() = clickSubject
}
