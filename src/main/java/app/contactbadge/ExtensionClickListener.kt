/*
 * Maps an extension row's action number to an adapter event. 0 and any unlisted number copy the
 * extension number, 1 calls it, and 2 sends the chat address on copyExtensionEvent.
 */
package app.contactbadge

import android.view.View

class ExtensionClickListener(val holder:NumberViewHolder, val extensionItem: ContactBadgeExtensionItem, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                holder.viewModel.copyNumberEvent.onNext(extensionItem.extensionNumber)
            }
            1 -> {
                holder.viewModel.callNumberEvent.onNext(extensionItem.extensionNumber)
            }
            2 ->
                holder.viewModel.copyExtensionEvent.onNext(extensionItem.chatAddress)
            else -> {
                holder.viewModel.copyNumberEvent.onNext(extensionItem.extensionNumber)
            }
        }
    }
}
