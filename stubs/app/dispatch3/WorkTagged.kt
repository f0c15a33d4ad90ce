// Stand-in for WorkManager's work generation id (androidx.work.impl.model.WorkGenerationalId,
// AndroidX, served only from Google's repository) under the name the code gives it.
package app.dispatch3

open class WorkTagged(val workSpecId: String, val generation: Int = 0)
