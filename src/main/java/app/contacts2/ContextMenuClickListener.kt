/*
 * Forwards a click to the adapter's longClicks subject as a pair of the holder's item at click
 * time and the bound menu action.
 */
package app.contacts2

import android.view.View

class ContextMenuClickListener(
    val viewModel: ContactsAdapter,
    val menuOwner: ContactViewHolder,
    val action: ContextMenuAction
): View.OnClickListener {
    override fun onClick(view: View) {
        viewModel.longClicks.onNext(
            Pair(menuOwner.item, action)
        )
    }

}
