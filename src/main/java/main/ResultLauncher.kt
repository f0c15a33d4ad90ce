package main

import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

/**
 * Shows a dialog for each request of a stream and gives the dialogs' answers as a stream: [launch]
 * hands each request to the screen's show function and keeps it as [pendingResult] until its
 * answer comes back through [deliver] (the fragment-result listener of that dialog), so a request
 * whose answer has not come yet is still known when the screen is built again.
 */
class ResultLauncher<R : Any> {

    /** The request shown last whose answer has not come back; null when none is open. */
    @Volatile
    var pendingResult: Any? = null

    private val results: PublishRelay<Optional<R>> = PublishRelay.create()

    /** Shows each request through [show]; emits the answers, empty when a dialog was cancelled. */
    fun <I : Any> launch(requests: Observable<I>, show: (I) -> Unit): Observable<Optional<R>> =
        Observable.merge(
            requests.doOnNext { request ->
                pendingResult = request
                show(request)
            }.ignoreElements().toObservable(),
            results
        )

    /** The open dialog's answer, or null when it was cancelled. */
    fun deliver(result: R?) {
        pendingResult = null
        results.accept(Optional.ofNullable(result))
    }
}
