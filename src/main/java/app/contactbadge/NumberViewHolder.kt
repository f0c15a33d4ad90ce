/*
 * Names the shared action binding's views for an extension row: primaryButton copies,
 * secondaryButton calls, chatButton chats and actionsLayout is the more area. The adapter sets
 * their listeners on each bind.
 */
package app.contactbadge

import android.widget.ImageButton
import android.widget.LinearLayout
import app.dialog.ClipboardCopier as ClipboardService

class NumberViewHolder(
    binding: ContactBadgeActionBinding,
    clipboardService: ClipboardService,
    viewModel: ContactBadgeAdapter
) : BaseBadgeViewHolder(binding, clipboardService, viewModel) {
    val copyButton: ImageButton = binding.primaryButton
    val callButton: ImageButton = binding.secondaryButton
    val chatButton: ImageButton = binding.chatButton
    val moreButton: LinearLayout = binding.actionsLayout
}
