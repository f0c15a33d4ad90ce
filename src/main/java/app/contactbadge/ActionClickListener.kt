/*
 * Turns a click on a phone row's action button into an event on the adapter's streams, chosen by
 * actionId: ids 0 and 2 copy the number, 1 calls it, any other chats.
 */
package app.contactbadge

import android.view.View

class ActionClickListener(
    val viewHolder: IconActionViewHolder,
    val item: ContactBadgePhoneItem,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> viewHolder.viewModel.copyNumberEvent.onNext(
                item.phoneNumber
            )
            1 -> viewHolder.viewModel.callNumberEvent.onNext(
                item.phoneNumber
            )
            2 -> viewHolder.viewModel.copyNumberEvent.onNext(
                item.phoneNumber
            )
            else -> viewHolder.viewModel.chatEvent.onNext(
                item.phoneNumberWithoutBridgePrefix
            )
        }
    }
}
