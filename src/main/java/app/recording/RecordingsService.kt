package app.recording

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** The server's call recordings for the recordings screen and the launcher. */
interface RecordingsService {

    /** Deletes the recordings with these ids; one that fails is logged and the others go on. */
    fun deleteItems(ids: Set<Int>): Completable

    /** Emits once the server's recordings changed through [deleteItems]. */
    val changes: io.reactivex.rxjava3.core.Observable<Unit>

    /** The server's recordings for [params] (RequestGetRecordings), as list rows. */
    fun getRecordings(params: Params): Single<List<RecordingListItem>>
}
