package extensions

import io.reactivex.rxjava3.core.Observable

/** The values of this subject or stream as a plain Observable, without its subject side. */
fun <T : Any> Observable<T>.asObservable(): Observable<T> = hide()
