package loaders

import app.desktop.Profile
import com.telvafen.syronor.ProvisionRunner
import java.util.concurrent.Callable

/**
 * A provisioning step that the launcher's presenter hands to a Completable, run on the
 * subscribing thread. Built with a profile and a kind: 29 re-provisions the profile from its
 * provisioning links and waits for the first answer. Built with a task: runs the task (it reads a
 * provisioning file), hands the text it read to the runner's events and gives back the Completable
 * that loads it into its profile.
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
            val content = task.call() ?: ""
            runner.events.onNext(content)
            // The run that loads the text into its profile (MultiFunction kind 9), made the active one.
            return com.google.android.material.internal.MultiFunction(9, runner.provisioning).apply(content)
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
