package viewext

import android.view.View
import android.widget.ImageView

/**
 * View.VISIBLE when true, View.GONE when false (the chat rows' whisper labels and indicators).
 */
fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE

/**
 * Shows a message's delivery status icon; 0 (no status) hides the view.
 */
fun ImageView.setStatusIcon(iconResId: Int) {
    if (iconResId == 0) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        setImageResource(iconResId)
    }
}
