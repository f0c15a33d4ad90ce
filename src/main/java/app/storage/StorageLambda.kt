package app.storage

import app.dialog.MigrationService
import app.util.deleteRecursively
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import java.io.File

/**
 * The work done on each folder of the app's storage during a migration; kind 1 removes a
 * deprecated private folder with all it holds (a folder that is not there is left as it is).
 */
class StorageLambda(private val service: MigrationService, private val kind: Int) : Function<File, Completable> {
    override fun apply(directory: File): Completable = when (kind) {
        1 -> Completable.fromAction {
            if (directory.exists()) {
                service.log.d(MigrationService.TAG) { "removing $directory" }
                deleteRecursively(directory)
            }
        }
        else -> throw IllegalArgumentException("unknown storage step $kind")
    }
}
