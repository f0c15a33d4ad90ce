/*
 * On any reply, emits success with the requested status on globalStatusSubject; the reply itself
 * is ignored.
 */
package app.agentlist

import com.telvafen.myphone.proto.GenericMessage

class QueueStatusHandler(
	val service: QueueServiceImpl,
	val status: Boolean
) : (GenericMessage) -> Unit {
	override fun invoke(response: GenericMessage) =
		service.globalStatusSubject.onNext(Result.success(status))
}
