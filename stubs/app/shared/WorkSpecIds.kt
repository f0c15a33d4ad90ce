// Stand-in for the work library's work spec ids (androidx.work.impl.model.WorkSpec and WorkGenerational
// Id; AndroidX work, served only from Google's repository): a spec's id together with its generation.
package app.shared

class WorkSpec(@JvmField val id: String, @JvmField val generation: Int = 0)

data class GenerationalId(val workSpecId: String, val generation: Int)

object WorkSpecIds {
    @JvmStatic
    fun generationalId(spec: WorkSpec): GenerationalId = GenerationalId(spec.id, spec.generation)
}
