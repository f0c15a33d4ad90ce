package app.dispatch4

import app.dispatch.subscribeOnScheduler
import com.telvafen.syronor.SchedulerProvider
import java.io.File
import io.reactivex.rxjava3.core.Single

class SessionProvider(val schedulerProvider: SchedulerProvider) {

    companion object {
        @JvmField
        val TAG = "VoxApp.".plus("FileUtils")
    }

    /**
     * Runs DirectoryCallable with kind 1 through the scheduler provider and emits its Boolean
     * result.
     */
    fun observeDir(dir: File): Single<Boolean> =
        subscribeOnScheduler(schedulerProvider, Single.fromCallable(DirectoryCallable(dir, 1)))

    /**
     * Deletes the directory with its contents (DirectoryCallable kind 0, where a missing directory
     * counts as deleted) on the provider's io scheduler, and emits whether it is gone.
     */
    fun deleteDirectory(dir: File): io.reactivex.rxjava3.core.Single<Boolean> =
        io.reactivex.rxjava3.core.Single.fromCallable(DirectoryCallable(dir, 0)).subscribeOn(schedulerProvider.io())

    /** Deletes [dir] with its files (DirectoryCallable kind 0) on the io scheduler: the temp-dir cleanup's step. */
    fun deleteFiles(dir: File): io.reactivex.rxjava3.core.Completable =
        io.reactivex.rxjava3.core.Completable.fromCallable(DirectoryCallable(dir, 0)).subscribeOn(schedulerProvider.io())
}
