package app.call2

import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Drops the pending actions of a call. A PublishSubject buffers nothing: whatever was emitted
 * already went to the subscribers, so no queued action is left to drop and nothing is emitted.
 */
fun PublishSubject<Any>.clear() {
    if (hasComplete() || hasThrowable()) return
}
