/*
 * Computes per-profile storage sizes and exposes them as shared streams. profileStream feeds both
 * the name stream and storageState. In storageState, switchMap drops the previous profile's
 * computation when the profile changes, and each relay signal produces a fresh size list for the
 * current profile.
 */
package storage.ui

import storage.StorageType
import io.reactivex.rxjava3.subjects.PublishSubject
import android.content.Context
import app.audio.ExoCacheProvider
import app.dispatch4.SessionProvider
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import java.io.File
import app.shared.DownloadFiles
import app.shared.getRecordingsDir
import app.shared.getVoicemailDir

class StorageRepository constructor(
    val context: Context,
    val fileUtils: SessionProvider,
    val schedulers: SchedulerProvider,
    val exoCacheProvider: ExoCacheProvider,
    profileRegistry: ProfileRegistry
) {
    /**
     * Signals sent while nobody observes storageState are lost, because a PublishSubject keeps no
     * history.
     */
    val relay = PublishSubject.create<Unit>()
    val profileChanges = profileRegistry.profileStream
        .map(PresenterMapper(this, 2))

    /**
     * replay(1) with refCount shares one computation among all subscribers, hands the latest list
     * to late subscribers, and disconnects when the last one leaves.
     */
    val storageState =
        (profileRegistry.profileStream
                .switchMap((PresenterMapper(this, 1) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>))
                .replay(1)).refCount()

    /**
     * The mapping relies on the declaration order of StorageType, so reordering its entries
     * changes which directories are used.
     */
    fun directoriesFor(type: StorageType, profileName: String): List<File> {
        // the last type covers all three directories
        return when (type.ordinal) {
            0 -> listOf(getVoicemailDir(context, profileName))
            1 -> listOf(getRecordingsDir(context, profileName))
            2 -> listOf(DownloadFiles.dirFor(context, profileName))
            3 -> listOf(
                getVoicemailDir(context, profileName),
                getRecordingsDir(context, profileName),
                DownloadFiles.dirFor(context, profileName)
            )
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Sums the byte lengths of regular files at any depth; a missing directory adds 0. For Total,
     * the three directories are added together: for example, 2 MB, 3 MB and 1 MB give 6 MB.
     */
    fun sizeOf(type: StorageType, profileName: String): Long = directoriesFor(type, profileName).sumOf { dir ->
        dir.walkTopDown().filter { it.isFile }.map { it.length() }.sum()
    }

    /**
     * After a profile's downloaded chat files are cleaned (DispatchHolder arm 25), refresh(guid)
     * re-queries the storage sizes through relay.
     */
    val chatService = ChatFilesRefresher(this)

    class ChatFilesRefresher(val repository: StorageRepository) {
        // The signal is sent each time the Completable is subscribed, not when refresh is called.
        fun refresh(profileGuid: String): io.reactivex.rxjava3.core.Completable =
            io.reactivex.rxjava3.core.Completable.fromAction { repository.relay.onNext(Unit) }
    }
}
