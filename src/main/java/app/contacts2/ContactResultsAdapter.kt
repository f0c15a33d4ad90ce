/*
 * Shows one row per create-contact result, each with a phonebook label, a status line and an
 * action button. onCreateViewHolder inflates the row and checks for each child, failing with the
 * resource name of the first missing one. onBindViewHolder sets the label from the phonebook kind
 * and sets the status text, the left icon and the button visibility from the item's status.
 * Callers such as SearchResultsConsumer replace results and notify the adapter themselves.
 */
package app.contacts2

import app.tasks.ClickDispatcher
import android.graphics.drawable.AnimatedVectorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import drawables.DrawableLoader
import handlers.ResultClickHandler
import subjects.ResultSubject
import app.shared.ViewFinder

class ContactResultsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val clickRelay: ResultSubject<CreateContactResult> = ResultSubject()
    val clickStream = clickRelay.hide()

    /**
     * Setting this list does not notify the adapter, so callers must call notifyDataSetChanged
     * afterwards.
     */
    var results: List<CreateContactResult> = emptyList()

    override fun getItemCount(): Int = results.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(2131558541, parent, false)
        // Each child is looked up in turn; the first one missing is reported by its resource name
        var missingId = 2131362034
        val button: ImageButton? = ViewFinder.findViewById(view, 2131362034)
        if (button != null) {
            missingId = 2131363034
            val statusText: TextView? = ViewFinder.findViewById(view, 2131363034)
            if (statusText != null) {
                missingId = 2131363100
                val phonebookLabel: TextView? = ViewFinder.findViewById(view, 2131363100)
                if (phonebookLabel != null) {
                    // The row's root view must be a LinearLayout, or this cast throws.
                    val binding = CreateContactResultBinding(view as LinearLayout, button, statusText, phonebookLabel, 16)
                    return CreateContactResultHolder(binding, ResultClickHandler(6, this))
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only CreateContactResultHolder is ever created, so this cast holds for every position.
        holder as CreateContactResultHolder
        val item = results[position]
        val binding = holder.binding

        // Label text for each phonebook kind, by its position in the enum
        val phonebookText = when (item.phonebook.ordinal) {
            0 -> 2132018178
            1 -> 2132017194
            2 -> 2132017605
            3 -> 2132018123
            4 -> 2132017580
            else -> throw NoWhenBranchMatchedException()
        }
        binding.phonebookLabel.setText(phonebookText)
        val status = item.status
        // Failure is matched by type, while the other statuses are compared by equality.
        val isFailed = status is FailedStatus
        val statusView = binding.statusText
        val button = binding.actionButton
        val phonebookView = binding.phonebookLabel
        when {
            // A failed row gets a static icon and a visible button that dispatches this item
            // through ClickDispatcher.
            isFailed -> {
                statusView.setText(2132017575)
                phonebookView.setCompoundDrawablesWithIntrinsicBounds(2131231151, 0, 0, 0)
                button.visibility = View.VISIBLE
                button.setOnClickListener(ClickDispatcher(holder, 19, item))
            }
            // Pending and adding share the animated spinner and differ only in their text.
            status == PendingStatus || status == AddingStatus -> {
                statusView.setText(if (status == AddingStatus) 2132018395 else 2132017670)
                // The spinner is installed only when the left drawable is not already animated, so
                // rebinding does not restart it; after a failed or added state it is installed
                // again.
                phonebookView.takeIf { it.compoundDrawables[0] !is AnimatedVectorDrawable }?.apply {
                    val spinner = DrawableLoader.load(context, 2131231163) as AnimatedVectorDrawable
                    setCompoundDrawablesWithIntrinsicBounds(spinner, null, null, null)
                    spinner.start()
                }
                button.visibility = View.GONE
            }
            // Any status other than these four leaves the row's earlier text, icon and button as
            // they were.
            status == AddedStatus -> {
                statusView.setText(2132017218)
                phonebookView.setCompoundDrawablesWithIntrinsicBounds(2131231092, 0, 0, 0)
                button.visibility = View.GONE
            }
        }
    }
}
