// Stand-in for WorkManager's constraint listener (androidx.work.impl.constraints.ConstraintListener,
// AndroidX, served only from Google's repository) under the name the code gives it.
package app.work.constraints2

fun interface ListenerCallback {
    fun onStateChanged(state: Any?)
}
