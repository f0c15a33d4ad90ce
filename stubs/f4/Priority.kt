// Stand-in for part of Google's datatransport runtime (com.google.android.datatransport, not served
// here; this code names it by its short packages): the priority of a transport
// context, in the order of its stored number.
package f4

enum class Priority { DEFAULT, VERY_LOW, HIGHEST }
