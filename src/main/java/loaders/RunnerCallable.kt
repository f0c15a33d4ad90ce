package loaders

import app.desktop.Profile
import com.telvafen.syronor.ProvisionRunner
import java.util.concurrent.Callable

/**
 * A provisioning step that the launcher's presenter hands to a Completable, run on the
 * subscribing thread. Built with a profile and a kind: 29 re-provisions the profile from its
 * provisioning links and waits for the first answer. Built with a task: gives the task's
 * Completable (it checks and reads a provisioning file and loads it into its profile).
 */
class RunnerCallable private constructor(
    private val profile: Profile?,
    private val kind: Int,
    private val task: Callable<*>?,
    private val runner: ProvisionRunner,
) : Callable<Any> {

    constructor(profile: Profile, kind: Int, runner: ProvisionRunner) : this(profile, kind, null, runner)

    constructor(task: Callable<*>, runner: ProvisionRunner) : this(null, -1, task, runner)

    override fun call(): Any {
        if (task != null) {
            // The task's own run: it checks and reads the file and loads it into its profile.
            return task.call()!!
        }
        return when (kind) {
            29 -> {
                runner.resolveProvisionUrl(profile!!).toCompletable().blockingAwait()
                Unit
            }
            else -> throw IllegalStateException("Unknown provisioning step $kind")
        }
    }
}
