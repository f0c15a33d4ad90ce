/*
 * Shows a vertical list of chosen participants through SelectedParticipantAdapter and passes the
 * adapter's items and clicks on to the screens that use it. setItems diffs old against new before
 * swapping, so only changed rows are redrawn.
 */
package com.telvafen.syronor.contacts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import databinding.ViewContactsBinding
import com.telvafen.syronor.R
import app.contacts2.SelectedParticipant
import app.contacts2.SelectedParticipantAdapter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import app.dispatch4.ContactDiffCallback

class ContactsGroup(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    val binding: ViewContactsBinding
    private val adapter: SelectedParticipantAdapter
    private val clickStream: PublishSubject<SelectedParticipant>

    /**
     * The getters get JVM names of their own so the explicit getItems and getOnClickStream below
     * do not clash with them.
     */
    @get:JvmName("itemList")
    val items: List<SelectedParticipant>
        get() = adapter.items

    @get:JvmName("clicks")
    val onClickStream: Observable<SelectedParticipant>
        get() = clickStream

    fun setItems(value: List<SelectedParticipant>) {
        adapter.apply {
            // The diff must run before items is replaced, or it would compare the new list with
            // itself; for example, going from [A, B] to [B] dispatches one removal.
            val newDiff = DiffUtil.calculateDiff(ContactDiffCallback(3, items, value))
            items = value
            newDiff.dispatchUpdatesTo(this)
        }
        // The empty view is visible only while the list has entries and is removed from layout
        // when it is empty.
        binding.emptyView.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /** [setItems] under the name the group chat set-up screen calls. */
    fun setContacts(value: List<SelectedParticipant>) = setItems(value)

    init {
        val layoutInflater = LayoutInflater.from(context)
        var allowDelete = false
        if (attrs != null) {
            // Reads the first ContactsGroup attribute as the delete flag, default false, and
            // recycles the array right after; with no attrs the flag stays false.
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.ContactsGroup, 0, 0)
            allowDelete = attributes.getBoolean(0, false)
            attributes.recycle()
        }
        orientation = VERTICAL
        // Inflating into this view attaches the layout, so the binding is made from this view
        // itself.
        layoutInflater.inflate(R.layout.view_contacts, this)
        binding = ViewContactsBinding.bind(this)
        adapter = SelectedParticipantAdapter(layoutInflater, allowDelete)
        binding.recyclerView.adapter = adapter
        // Clicks come straight from the adapter's subject, so every row click reaches
        // onClickStream unchanged.
        clickStream = adapter.clickSubject
    }

    /** The chosen participants, as the contact list reads them. */
    fun getItems(): List<SelectedParticipant> = items

    /** Clicks on chosen participants, as the contact list reads them. */
    fun getOnClickStream(): Observable<SelectedParticipant> = onClickStream

    /** The adapter of the chosen participants, as the contact list reads it. */
    val groupAdapter: SelectedParticipantAdapter
        get() = adapter
}
