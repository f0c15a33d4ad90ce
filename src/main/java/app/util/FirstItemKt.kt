package app.util

import io.reactivex.rxjava3.core.Observable

/**
 * Each item paired with the one before it (null before the first): the audio device manager's
 * route selection reads the route picked before beside the one requested now.
 */
fun Observable<*>.firstItem(): Observable<*> =
    scan(Pair<Any?, Any?>(null, null)) { previous, item -> Pair(previous.second, item) }.skip(1)
