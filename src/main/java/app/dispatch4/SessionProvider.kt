package app.dispatch4

import app.dispatch.subscribeOnScheduler
import com.telvafen.syronor.SchedulerProvider
import reactive.SingleSource
import singles.MappedSingle
import java.io.File

class SessionProvider(val schedulerProvider: SchedulerProvider) {

    companion object {
        @JvmField
        val TAG = "VoxApp.".plus("FileUtils")
    }

    /**
     * Runs DirectoryCallable with kind 1 through the scheduler provider and emits its Boolean
     * result.
     */
    fun observeDir(dir: File): MappedSingle<Boolean> =
        subscribeOnScheduler(schedulerProvider, SingleSource(4, DirectoryCallable(dir, 1)))
}
