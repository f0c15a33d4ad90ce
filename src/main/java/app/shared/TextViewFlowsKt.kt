package app.shared

import android.widget.TextView
import app.rx.text.TextChangeFlow

fun TextView.textChanges(): TextChangeFlow {
    // A new flow is returned on every call.
    return TextChangeFlow(this)
}
