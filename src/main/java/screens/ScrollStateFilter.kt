package screens

import androidx.recyclerview.widget.RecyclerView
import com.telvafen.syronor.voicemails.VoicemailsFragment
import io.reactivex.rxjava3.functions.Predicate

/**
 * Lets a scroll event of the voicemail list through only once the list has reached its end (it
 * cannot scroll further down), so the next page is asked for then.
 */
class ScrollStateFilter(
    private val fragment: VoicemailsFragment,
) : Predicate<Any> {

    override fun test(value: Any): Boolean {
        val list = fragment.binding?.list as? RecyclerView ?: return false
        return !list.canScrollVertically(1)
    }
}
