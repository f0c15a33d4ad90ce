package app.contacts2

import io.reactivex.rxjava3.core.Maybe
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telvafen.syronor.contacts.ContactList
import io.reactivex.rxjava3.functions.Function

class ScrollEndChecker(
    val contactList: ContactList
) : Function<Int, Any> {
    /**
     * Decides on each scroll event whether to ask for more contacts.
     */
    override fun apply(value: Int): Any {
        val layoutManager = (contactList.views.recyclerView as RecyclerView).layoutManager as LinearLayoutManager
        // Emit once the layout position is within 16 items of the end of the adapter
        return if (layoutManager.Z0() >= contactList.adapter.a() - 16) {
            Maybe.just(Unit)
        } else {
            Maybe.empty()
        }
    }
}
