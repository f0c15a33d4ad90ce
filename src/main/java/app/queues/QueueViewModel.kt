package app.queues

import io.reactivex.rxjava3.core.Observable

/**
 * What one queue screen reads its call lists from: the call history source, the time range the
 * lists cover, and the stream that asks for a reload.
 */
class QueueViewModel(
    val callHistory: Any,
    val range: Any?,
    val updates: Observable<Any>
)
