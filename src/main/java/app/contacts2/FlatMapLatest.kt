package app.contacts2

import io.reactivex.rxjava3.core.Observable

/**
 * Runs [work] for the latest value only, off the main thread: a newer value drops the result of
 * the one still running (switchMap over a callable on the io scheduler). The work gives a Single
 * (the contact list's delete request, ContactActions 11), which runs when it is subscribed here.
 */
fun <T : Any> Observable<T>.flatMapLatest(work: (Any?) -> Any?): Observable<Any> =
    switchMap { value ->
        Observable.fromCallable { work(value) ?: Unit }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .flatMapSingle { it as io.reactivex.rxjava3.core.Single<Any> }
    }
