/*
 * Shows incoming-call rows in a RecyclerView, each bound by a CallItemViewHolder that gets the
 * IncomingCallsViewModel as its event handler. submitList swaps the whole list, and both bind
 * paths read the current items and clickable flag at bind time. onCreateViewHolder inflates the
 * row layout and fills an ItemIncomingCallBinding by hand, after checking that each required child
 * exists.
 */
package calls.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.telvafen.widget.UserImage
import app.databinding.ItemIncomingCallBinding
import app.shared.ViewBindingUtils

class IncomingCallsAdapter(val eventHandler: IncomingCallsViewModel)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced, not mutated, by submitList; positions passed to the bind methods index into it.
     */
    var items = emptyList<CallItem>()

    /**
     * Read on every bind, so a change reaches rows already on screen only when they are next
     * bound.
     */
    var clickable: Boolean = true

    override fun getItemCount() = items.size

    /** Shows [list] in place of the current rows. */
    fun submitList(list: List<CallItem>) {
        items = list
        // Every row is redrawn because no per-item differences are computed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CallItemViewHolder).bind(items[position], clickable)
    }

    /**
     * Payloads are not inspected, so a partial update rebinds the full row just like the
     * two-argument overload.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val holder = holder as CallItemViewHolder
        val item = items[position]
        holder.bind(item, clickable)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false, so the RecyclerView adds the row to the parent, not this call.
        val view = LayoutInflater.from(parent.context).inflate(2131558560, parent, false)
        // Every required child view must exist; the first missing ID is reported below.
        var missingId = 2131361942
        // missingId is advanced before each lookup, so when a lookup returns null, return@run
        // leaves it naming that view. A view found with the wrong type throws ClassCastException
        // from its cast instead.
        run {
            // Some children are only checked for presence and are not kept in the binding.
            ViewBindingUtils.findChildViewById(view, 2131361942) as LinearLayout? ?: return@run
            missingId = 2131362165
            val titleText = ViewBindingUtils.findChildViewById(view, 2131362165) as TextView? ?: return@run
            missingId = 2131362280
            val subtitleText = ViewBindingUtils.findChildViewById(view, 2131362280) as TextView? ?: return@run
            missingId = 2131362359
            ViewBindingUtils.findChildViewById(view, 2131362359) as ImageButton? ?: return@run
            missingId = 2131362368
            ViewBindingUtils.findChildViewById(view, 2131362368) as ImageButton? ?: return@run
            missingId = 2131362392
            val actionButton = ViewBindingUtils.findChildViewById(view, 2131362392) as ImageButton? ?: return@run
            missingId = 2131362511
            val headerLayout = ViewBindingUtils.findChildViewById(view, 2131362511) as ConstraintLayout? ?: return@run
            missingId = 2131362527
            val contentLayout = ViewBindingUtils.findChildViewById(view, 2131362527) as ConstraintLayout? ?: return@run
            missingId = 2131362535
            ViewBindingUtils.findChildViewById(view, 2131362535) as RelativeLayout? ?: return@run
            missingId = 2131362569
            val footerLayout = ViewBindingUtils.findChildViewById(view, 2131362569) as ConstraintLayout? ?: return@run
            missingId = 2131362651
            val infoText = ViewBindingUtils.findChildViewById(view, 2131362651) as TextView? ?: return@run
            missingId = 2131362695
            val detailText = ViewBindingUtils.findChildViewById(view, 2131362695) as TextView? ?: return@run
            missingId = 2131363017
            ViewBindingUtils.findChildViewById(view, 2131363017) as TextView? ?: return@run
            missingId = 2131363037
            ViewBindingUtils.findChildViewById(view, 2131363037) as TextView? ?: return@run
            missingId = 2131363108
            val statusText = ViewBindingUtils.findChildViewById(view, 2131363108) as TextView? ?: return@run
            missingId = 2131363121
            val userImage = ViewBindingUtils.findChildViewById(view, 2131363121) as UserImage? ?: return@run

            val binding = ItemIncomingCallBinding()
            // This cast requires the inflated root itself to be a LinearLayout.
            binding.root = view as LinearLayout
            binding.titleText = titleText
            binding.subtitleText = subtitleText
            binding.actionButton = actionButton
            binding.headerLayout = headerLayout
            binding.contentLayout = contentLayout
            binding.footerLayout = footerLayout
            binding.infoText = infoText
            binding.detailText = detailText
            binding.statusText = statusText
            binding.userImage = userImage
            return CallItemViewHolder(binding, eventHandler)
        }
        // Reached only through return@run, since a complete set of lookups returns the view holder
        // from inside run.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        val TAG = "Dialer." + "IncomingCallsAdapter"
    }
}
