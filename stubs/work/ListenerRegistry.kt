// Stand-in for the work library's constraint listener registry (androidx.work.impl.constraints.
// trackers.ConstraintTracker; AndroidX work, served only from Google's repository): hands one
// listener the state it waits for.
package work

import capture.ListenerEntry

class ListenerRegistry {
    /** Tells [listener] the current value of [entry]. */
    fun notifyListener(listener: ListenerEntry, entry: Map.Entry<*, *>) {
        listener.onChanged(entry.key, entry.value)
    }
}
