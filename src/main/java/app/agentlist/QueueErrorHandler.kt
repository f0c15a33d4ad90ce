package app.agentlist

/**
 * Routes an error to the subject selected by [target]:
 * 0 to the queue errors, 1 to the queue data, anything else to the global status as a failure.
 */
class QueueErrorHandler(
	val service: QueueServiceImpl,
	val target: Int
) : (Throwable) -> Unit {
	/**
	 * A target outside 0 and 1 never reaches the queue subjects; it becomes a failed Result on the
	 * global status instead.
	 */
	override fun invoke(error: Throwable) {
		when (target) {
			0 -> service.queueErrorSubject.onNext(error)
			1 -> service.queueSubject.onNext(error)
			else -> service.globalStatusSubject.onNext(Result.failure(error))
		}
	}
}
