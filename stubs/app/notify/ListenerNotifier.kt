// Stand-in for WorkManager's constraint tracker (androidx.work.impl.constraints.trackers.ConstraintTracker,
// AndroidX, served only from Google's repository) under the name the code gives it: the tracked state
// its listeners are told of. Only the calls the code makes are here.
package app.notify

open class ListenerNotifier {
    @Volatile
    var state: Any? = null
}
