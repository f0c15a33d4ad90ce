// Stand-in for the work library's execution listener (androidx.work.impl.ExecutionListener; AndroidX
// work, served only from Google's repository): told that a piece of work ran, and whether it wants to
// run again.
package scheduling

import app.shared.GenerationalId

fun interface CompletionListener {
    fun onExecuted(id: GenerationalId, needsReschedule: Boolean)
}
