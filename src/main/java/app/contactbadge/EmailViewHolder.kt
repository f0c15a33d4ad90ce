/*
 * Names an email row's views from the shared action binding: emailButton serves as the copy button
 * and actionsLayout takes row taps. The adapter is passed on as viewModel, which is where the
 * listeners emit.
 */
package app.contactbadge

import android.widget.ImageButton
import android.widget.LinearLayout
import app.dialog.ClipboardCopier as ClipboardService

class EmailViewHolder(
    binding: ContactBadgeActionBinding,
    clipboardService: ClipboardService,
    viewModel: ContactBadgeAdapter
) : BaseBadgeViewHolder(binding, clipboardService, viewModel) {
    val copyButton: ImageButton = binding.emailButton
    val actionsLayout: LinearLayout = binding.actionsLayout
}
