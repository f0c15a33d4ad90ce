/*
 * Turns migration inputs into Completables. Task 0 takes the stored OS API level and decides
 * whether update handling runs. Any other task takes a directory, deletes it and logs the result.
 */
package app.dialog

import android.os.Build
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import java.io.File

class MigrationMapper(
    val migration: MigrationService,
    val taskNumber: Int,
) : Function<Any, Completable> {
    override fun apply(value: Any): Completable = when (taskNumber) {
        0 -> {
            // The value is taken as a Number and converted, so any numeric type the settings
            // stream emits works.
            val previousSdkInt = (value as Number).toInt()
            val currentSdkInt = Build.VERSION.SDK_INT

            // After an OS update the update handling runs first, then the new API level is stored.
            if (currentSdkInt > previousSdkInt) {
                val saveVersion = migration.settingsService.putInt(currentSdkInt, "settings.os_api_version")
                // Update errors are logged and swallowed, so the new API level is saved even when
                // update handling fails.
                Completable.defer(SystemUpdateSupplier(migration, previousSdkInt, currentSdkInt))
                    .doOnError(ErrorLogConsumer(migration, 0))
                    .onErrorComplete()
                    .andThen(saveVersion)
            } else {
                Completable.complete()
            }
        }

        else -> {
            val dir = value as File
            // The Boolean result is logged, then dropped. Errors are logged but still reach the
            // subscriber.
            migration.fileUtils.deleteDirectory(dir)
                .doOnSuccess(DirectoryDeleteLogger(migration, dir, 0))
                .ignoreElement()
                .doOnError(DirectoryDeleteLogger(migration, dir, 1))
        }
    }
}
