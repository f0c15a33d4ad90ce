// Stand-in for com.google.android.datatransport.runtime.util.PriorityMapping (Google's datatransport
// runtime, not served here): maps the stored priority number back to the priority.
package com.google.android.datatransport.runtime.util

import com.google.android.datatransport.Priority

object PriorityMapping {
    @JvmStatic
    fun valueOf(value: Int): Priority =
        Priority.values().getOrNull(value) ?: throw IllegalArgumentException("Unknown Priority for value $value")
}
