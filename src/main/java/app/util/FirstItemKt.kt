package app.util

import io.reactivex.rxjava3.core.Observable

/** Only the first item of this stream (the audio device manager's first saved route), then complete. */
fun Observable<*>.firstItem(): Observable<*> = take(1)
