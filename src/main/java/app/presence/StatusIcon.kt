package app.presence

import com.telvafen.syronor.R

/**
 * The icon and colour a team member's presence is shown with.
 */
class StatusIcon(val iconRes: Int, val colorRes: Int) {

    companion object {
        // Not registered, or a profile that is not known.
        @JvmField
        val OFFLINE = StatusIcon(R.drawable.status_not_connected, R.color.presence_unavailable)

        // Do not disturb, also shown while the member's phone rings.
        @JvmField
        val DND = StatusIcon(R.drawable.status_dnd, R.color.presence_unavailable)

        // In a call.
        @JvmField
        val BUSY = StatusIcon(R.drawable.status_busy, R.color.presence_unavailable)
    }
}
