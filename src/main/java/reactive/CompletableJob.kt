package reactive

import io.reactivex.rxjava3.core.Completable

/** A unit of work that only ends, with or without an error: RxJava's Completable. */
typealias CompletableJob = Completable
