// Stand-in for com.google.android.datatransport.Priority (Google's datatransport runtime, not
// served here): the priority of a transport context, in the order of its stored number.
package com.google.android.datatransport

enum class Priority { DEFAULT, VERY_LOW, HIGHEST }
