package app.recording

import io.reactivex.rxjava3.core.Observable

/**
 * Each list of the job stream paired with the list before it (null for the first one): a job that
 * has just left the work manager's list is still found in the earlier list (RecordingFunctions
 * PARTICIPANTS_MERGE joins the two).
 */
internal fun firstItem(source: Observable<*>): Observable<Pair<List<*>?, List<*>>> =
    source.scan(Pair<List<*>?, List<*>?>(null, null)) { previous, list -> Pair(previous.second, list as List<*>) }
        .skip(1)
        .map { Pair(it.first, it.second!!) }
