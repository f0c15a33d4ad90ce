package contactlist

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvafen.syronor.R
import com.telvafen.syronor.contacts.ContactList
import io.reactivex.rxjava3.functions.Predicate

/**
 * Lets a scroll event through when the next page should be asked for: not everything is loaded
 * yet and the last visible row is within [PREFETCH_DISTANCE] rows of the end.
 */
class NextPageFilter(private val list: ContactList) : Predicate<Any> {
    override fun test(value: Any): Boolean {
        if (list.items.isAllLoaded) return false
        val recycler = list.findViewById<RecyclerView>(R.id.contacts_list)
        val layoutManager = recycler?.layoutManager as? LinearLayoutManager ?: return false
        val count = layoutManager.itemCount
        return count > 0 && layoutManager.findLastVisibleItemPosition() >= count - PREFETCH_DISTANCE
    }

    companion object {
        const val PREFETCH_DISTANCE = 5
    }
}
