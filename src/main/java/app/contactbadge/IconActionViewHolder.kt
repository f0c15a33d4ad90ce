/*
 * Icon-button row holder exposing the three action buttons and the row layout, which is the same
 * view bindData gives its long-click action. ActionClickListener reaches the adapter's event
 * streams through it.
 */
package app.contactbadge

import android.widget.ImageButton
import android.widget.LinearLayout
import app.databinding.ContactBadgeItemBinding
import app.dialog.ClipboardCopier as ClipboardService

class IconActionViewHolder(
    binding: ContactBadgeItemBinding,
    clipboardService: ClipboardService,
    viewModel: ContactBadgeAdapter
) : BaseBadgeViewHolder(binding, clipboardService, viewModel) {
    val firstButton: ImageButton = binding.btnFirstAction
    val secondButton: ImageButton = binding.btnSecondAction
    val thirdButton: ImageButton = binding.btnThirdAction
    val actionsLayout: LinearLayout = binding.ltItem
}
