// Stand-in for the work library's processor (androidx.work.impl.Processor; AndroidX work, served only
// from Google's repository): the runners of the work in progress, by work spec id, and the listeners
// told when a piece of work has run.
package scheduling

class WorkProcessor {
    @JvmField
    val lock = Any()

    private val runners = HashMap<String, WorkerRunner>()

    @JvmField
    val executionListeners = ArrayList<CompletionListener>()

    fun getRunner(workSpecId: String): WorkerRunner? = runners[workSpecId]

    fun putRunner(workSpecId: String, runner: WorkerRunner) {
        runners[workSpecId] = runner
    }

    fun removeRunner(workSpecId: String): WorkerRunner? = runners.remove(workSpecId)

    companion object {
        @JvmField
        val TAG: String = "Processor"
    }
}
