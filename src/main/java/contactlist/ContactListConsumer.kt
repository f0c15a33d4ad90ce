package contactlist

import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.telvafen.syronor.R
import com.telvafen.syronor.contacts.ContactList
import io.reactivex.rxjava3.functions.Consumer

/**
 * The list view's own reactions, picked by [kind]: 0 the add-contact button was pressed and
 * 1 the list was scrolled (both put the soft keyboard away), 2 the search text changed (the list
 * goes back to its first row for the new results, and the typed-number row shows the text), 3 an entry of the selected participants was
 * clicked (the selection without it is reported as the new selection).
 */
class ContactListConsumer(private val list: ContactList, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0, 1 -> list.softKeyboardHelper.hideKeyboard(list)
            2 -> {
                list.findViewById<RecyclerView>(R.id.contacts_list)!!.scrollToPosition(0)
                // the row that offers the typed text as a number shows it, trimmed; blank text hides it
                list.findViewById<TextView>(R.id.lbl_call_number)!!.apply { text = (value as CharSequence).trim(); isVisible = value.isNotBlank() }
            }
            else -> list.selectionChangedSubject.onNext(list.views.participantsGroup.getItems() - value as app.contacts2.SelectedParticipant)
        }
    }
}
