/*
 * Feeds the add-contact results dialog. Kind 0 takes the whole result list, then updates the
 * flags, the headings and the adapter. Any other kind takes one result and asks the view model to
 * create that contact again, in that result's phonebook only.
 */
package app.contacts2

import android.view.View
import app.functions.ValueConsumer
import com.telvafen.syronor.contacts.AddContactResultsDialogFragment

class SearchResultsConsumer(private val fragment: AddContactResultsDialogFragment, private val kind: Int) : ValueConsumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val results = value as List<CreateContactResult>
                // An empty list, or one with no added result, leaves initialized false.
                fragment.initialized = results.isNotEmpty() && results.any { it.status == AddedStatus }
                // all() is true for an empty list, so no results at all shows the done message and
                // hides the pending ones.
                val allAdded = results.all { it.status == AddedStatus }
                fragment.binding!!.pendingTitle.visibility = if (allAdded) View.GONE else View.VISIBLE
                fragment.binding!!.pendingMessage.visibility = if (allAdded) View.GONE else View.VISIBLE
                fragment.binding!!.doneMessage.visibility = if (allAdded) View.VISIBLE else View.GONE
                fragment.adapter.results = results
                fragment.adapter.notifyDataSetChanged()
            }
            else -> {
                val item = value as CreateContactResult
                val request = CreateContactRequest(item.contact, item.avatar, listOf(item.phonebook))
                fragment.viewModel.createContactRequests.onNext(request)
            }
        }
    }
}
