/*
 * A message callback that discards every message; both companion instances behave the same.
 */
package app.agentlist

import com.telvafen.myphone.proto.GenericMessage

class NoOpMessageHandler : (GenericMessage) -> Unit {
	override fun invoke(message: GenericMessage) = Unit

	companion object {
		val IGNORE = NoOpMessageHandler()
		val IGNORE_OTHER = NoOpMessageHandler()
	}
}
