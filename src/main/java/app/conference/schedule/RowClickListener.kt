/*
 * Sends its item to one of the holder's observers on tap: 0 drop, 1 mute, 2 dial, and any other
 * code delete.
 */
package app.conference.schedule

import android.view.View

internal class RowClickListener(val holder: ParticipantViewHolder, val item: ParticipantItem, val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> holder.dropClicks.onNext(item)
            1 -> holder.muteClicks.onNext(item)
            2 -> holder.dialClicks.onNext(item)
            else -> holder.deleteClicks.onNext(item)
        }
    }
}
