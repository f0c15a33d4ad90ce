/*
 * Handles a long press on a list row, with the mode deciding how the adapter, holder and data are
 * cast. Mode 0 sends the call-history row's add-contact button and item to the delete stream; any
 * other mode sends the contact row's view and action to the contacts adapter's long-click stream.
 */
package app.callhistory

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.contacts2.ContactViewHolder
import app.contacts2.ContactsAdapter
import app.contacts2.ContextMenuAction
import com.telvafen.syronor.callhistory.CallHistoryAdapter

class CallHistoryLongClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val holder: RecyclerView.ViewHolder,
    val data: Any?,
    val mode: Int
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        when (mode) {
            0 -> {
                val adapter = adapter as CallHistoryAdapter
                val holder = holder as CallHistoryViewHolder
                val item = data as CallHistoryPresentationItem

                adapter.deleteClicks.onNext(Pair(holder.addContactButton, item))
            }
            else -> {
                val adapter = adapter as ContactsAdapter
                val holder = holder as ContactViewHolder
                val item = data as ContextMenuAction

                adapter.longClicks.onNext(Pair(holder.contactView, item))
            }
        }
        // Returning true consumes the long press, so the view does not go on to perform a normal
        // click.
        return true
    }
}
