/*
 * Base holder for one badge list row. It gives subclasses the row binding, a clipboard service and
 * the adapter, which is exposed as viewModel. It also provides steps to hide all action buttons
 * and to bind the row's value text together with its long-click action.
 */
package app.contactbadge

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import app.databinding.ContactBadgeItemBinding
import app.dialog.ClipboardCopier as ClipboardService
import app.tasks.ViewLongClickAction
import com.telvafen.syronor.R

abstract class BaseBadgeViewHolder(
    val binding: ContactBadgeItemBinding,
    val clipboardService: ClipboardService,
    val viewModel: ContactBadgeAdapter
) : BaseViewHolder(binding.root) {

    /** The hint above the value (what kind of number or address the row shows). */
    val hintTextView: TextView = binding.root.requireViewById(R.id.txt_hint)

    /**
     * Every child of both action layouts is hidden, and subclasses then show the ones they need.
     */
    fun hideActions() {
        binding.ltLeftActions.children.forEach { it.visibility = View.GONE }
        binding.ltRightActions.children.forEach { it.visibility = View.GONE }
    }

    fun bindData(data: String) {
        binding.txtValue.text = data
        // The long-click action is given the value text, so it must be re-bound with each new
        // value.
        binding.ltItem.setOnLongClickListener(
            ViewLongClickAction(this, 2, data)
        )
    }
}
