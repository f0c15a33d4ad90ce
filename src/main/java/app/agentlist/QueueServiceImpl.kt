/*
 * Sends queue status changes through the phone controller and publishes their outcomes on
 * subjects. For a global change, the reply handler emits success with the requested value and the
 * error handler emits the failure, both on globalStatusSubject. A failed request for all queues
 * goes to queueErrorSubject instead. statusChanges turns phone states into queue items for
 * observers.
 */
package app.agentlist

import app.desktop.LogLevel
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.requestChangeStatus
import com.telvafen.syronor.Logger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.ObservableSource

class QueueServiceImpl(
	val myPhoneController: IMyPhoneController,
	val log: Logger
) : QueueService {
	val globalStatusSubject = PublishSubject.create<Result<Boolean>>()
	val globalStatus: Observable<Result<Boolean>> = globalStatusSubject
	val queueErrorSubject = PublishSubject.create<Throwable>()
	override val queueError = queueErrorSubject
	val queueSubject = PublishSubject.create<Throwable>()
	override val queueData = queueSubject

	/**
	 * publish with refCount subscribes upstream on the first observer and drops it after the last
	 * one leaves.
	 */
	val statusChanges = (myPhoneController
		.myPhoneStates
		.switchMap(QueueSearchFunctions.STATE_QUEUES as Function<Any, ObservableSource<List<QueueItem>>>)
		.publish()).refCount()

	override fun setQueueStatus(loggedIn: Boolean) {
		// The message is only built and written when the logger's level admits Info.
		if (log.level <= LogLevel.Info) log.sink.write(LogLevel.Info, LOG_TAG, "Setting the global queue status to $loggedIn")
		myPhoneController.changeStatus(
			requestChangeStatus {
				queueStatus = loggedIn
			},
			QueueStatusHandler(this, loggedIn),
			QueueErrorHandler(this, 2)
		)
	}

	/** Sends the request; a failure goes to the queue errors. */
	override fun setQueueStatus(request: com.telvafen.myphone.proto.RequestSetQueueStatusForAll) {
		myPhoneController.sendRequest(request).subscribe({}, { queueErrorSubject.onNext(it) })
	}

	companion object {
		val LOG_TAG = "VoipClient." + "QueueService"
	}
}
