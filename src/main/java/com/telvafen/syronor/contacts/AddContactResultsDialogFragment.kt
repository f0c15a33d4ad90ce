/*
 * Shows a dialog that cannot be cancelled and lists contact results. createDialog inflates and
 * binds the layout, attaches a new ContactResultsAdapter to the recycler view and starts in the
 * pending state. onStart then subscribes a SearchResultsConsumer to the presenter's current-call
 * stream and another to the adapter's click stream, adding both to disposables. onStart reads
 * adapter, so createDialog must have run first.
 */
package com.telvafen.syronor.contacts

import androidx.appcompat.app.AlertDialog
import android.app.Dialog
import android.view.View
import androidx.fragment.app.viewModels
import com.telvafen.syronor.R
import com.telvafen.syronor.databinding.AddContactResultsBinding
import app.contacts2.ContactResultsAdapter
import app.contacts2.CurrentCallContactPresenter
import app.contacts2.SearchResultsConsumer
import app.dialog.BaseLoggingFragment
import app.dialog.DialogClickListener

class AddContactResultsDialogFragment : BaseLoggingFragment(true) {
    /**
     * Obtained through viewModels(), so it is scoped to this fragment.
     */
    val viewModel: CurrentCallContactPresenter by viewModels()

    var binding: AddContactResultsBinding? = null
    /**
     * Assigned only in createDialog, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ContactResultsAdapter

    var initialized: Boolean = false

    override fun onStart() {
        super.onStart()
        disposables.add(viewModel.currentCallStream.subscribe(SearchResultsConsumer(this, 0)))

        // Each createDialog makes a new adapter, so this click stream belongs to the adapter
        // currently shown.
        disposables.add(adapter.clickStream.subscribe(SearchResultsConsumer(this, 1)))

    }

    override fun createDialog(): Dialog {
        layoutInflater.inflate(R.layout.add_contact_results, null, false).apply {
            binding = AddContactResultsBinding.bind(this)
        }

        adapter = ContactResultsAdapter()

        // The binding was set just above, and the !! throws if the bind step did not run.
        binding!!.recyclerView.adapter = adapter

        // Starts pending, with the pending title and message shown and the done message hidden.
        updateVisibility(false)

        // setCancelable(false) stops back presses and outside taps from dismissing it, so it
        // closes through the positive button that DialogClickListener handles.
        return AlertDialog.Builder(requireContext())
            .setView(binding!!.root)
            .setCancelable(false)
            .setPositiveButton(R.string.btn_close, DialogClickListener(5, this))
            .create()
    }

    /**
     * Shows the done message once every contact is added, otherwise the pending title and message
     * (the same views SearchResultsConsumer sets for each result list).
     */
    private fun updateVisibility(allAdded: Boolean) {
        val views = binding!!
        views.pendingTitle.visibility = if (allAdded) View.GONE else View.VISIBLE
        views.pendingMessage.visibility = if (allAdded) View.GONE else View.VISIBLE
        views.doneMessage.visibility = if (allAdded) View.VISIBLE else View.GONE
    }
}
