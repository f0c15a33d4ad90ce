/*
 * Wraps the TextView in a new TextChangeFlow on each call.
 */
@file:JvmName("TextViewFlowsKt")

package app.shared

import android.widget.TextView
import app.binding.TextChangeFlow

fun TextView.textChanges(): TextChangeFlow {
    return TextChangeFlow(this)
}
