package app.rx

import app.util.withPrevious as pairedWithPrevious
import io.reactivex.rxjava3.core.Observable

/** Each item of [source] with the one before it (the first with null), as the call-screen actions read them. */
fun <T : Any> withPrevious(source: Observable<T>): Observable<Pair<T?, T>> = source.pairedWithPrevious()
