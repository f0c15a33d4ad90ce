/*
 * Supplies a Completable, chosen by mode. Mode 0 deletes a profile by running the mode 1 deletion
 * and then a ProfileCleanupTask, each on the io scheduler and observed on main, and ends with a
 * registry action. Mode 1 and every other mode delete the profile's data directory on the file
 * scheduler.
 */
package app.desktop

import io.reactivex.rxjava3.core.Completable
import app.reactive.completable.CompletableFrom
import app.rx.RxSchedulers
import app.io.FileTask
import app.shared.getProfileDataDir
import app.tasks.RegistryProfileAction
import app.util.RxHelpers
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.core.Single

class ProfileTask(val registry: ProfileRegistry, val profile: Profile, val mode: Int) : Supplier<Any> {
    override fun get(): Any = with(profile) { when(mode) {
        0 -> {
            if (registry.log.level <= LogLevel.Warning) {
                val message = (if(isActive) "Deleting active profile " else "Deleting profile ") + key
                registry.log.output.write(LogLevel.Warning, ProfileRegistry.TAG, message)
            }

            // This runs as soon as get() is called, not on subscribe, so the profile is inactive
            // even if the returned Completable is never run.
            registry.deactivateProfile(profile)

            // Delete the profile, then run its cleanup; both on a background scheduler, observed on the main thread
            val deletion = CompletableFrom(1, ProfileTask(registry, profile, 1)).subscribeOn(SchedulerProvider.io())
            val deletionObserved = deletion.observeOn(RxSchedulers.main)
            val cleanup = Completable.fromAction(ProfileCleanupTask(profile, 2)).subscribeOn(SchedulerProvider.io())
            val cleanupObserved = cleanup.observeOn(RxSchedulers.main)

            // andThen starts the cleanup only after the deletion completes, and an error in either
            // step skips the registry action.
            deletionObserved.andThen(cleanupObserved).doOnComplete(RegistryProfileAction(registry, 17, profile))
        }
        else -> {
            if (registry.log.level <= LogLevel.Info) {
                registry.log.output.write(LogLevel.Info, ProfileRegistry.TAG, "clearing data of ${key}")
            }

            // The directory is found by the extension guid, not by the profile key.
            val dataDir = getProfileDataDir(registry.context, getSubtitle())

            val fileUtils = registry.fileUtils
            val fileDeletion = Single.fromCallable(FileTask(dataDir, 0))
            val single = RxHelpers.withScheduler(fileUtils.scheduler, fileDeletion)
            single.doOnSuccess(RegistryCallback(registry, 1)).ignoreElement()
        }
    }}

}
