/*
 * Routes a tap on one call row to the row holder's view model, with kind picking the action: 0
 * answers, 1 drops, and any other value diverts.
 */
package calls.ui

import android.view.View

class CallItemClickListener(holder: CallItemViewHolder, callItem: CallItem, kind: Int) :
    View.OnClickListener {
    val holder: CallItemViewHolder
    val callItem: CallItem
    val kind: Int
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                run { holder.eventHandler.answer(callItem) }
            }
            1 -> {
                run { holder.eventHandler.drop(callItem) }
            }
            else -> holder.eventHandler.divert(callItem)
        }
    }

    init {
        this.holder = holder
        this.callItem = callItem
        this.kind = kind
    }
}
