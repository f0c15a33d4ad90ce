/*
 * Sends the row's email address on the adapter's copyEmailEvent for a tap on either view it is
 * attached to; action 0 and every other action take the same path.
 */
package app.contactbadge

import android.view.View

class EmailClickListener(val holder:EmailViewHolder, val emailItem:ContactBadgeEmailItem, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                holder.viewModel.copyEmailEvent.onNext(emailItem.emailAddress)
            }
            else -> {
                holder.viewModel.copyEmailEvent.onNext(emailItem.emailAddress)
            }
        }
    }
}
