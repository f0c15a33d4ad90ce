/*
 * Publishes the call's first state when invoked: DIALING when its direction is 2, RINGING for any
 * other direction.
 */
package app.call3

import app.call3.CallState
import app.call3.TelecomCall
import kotlinx.coroutines.CoroutineScope

class CallStateEmitter(
  private val call: TelecomCall
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    call.callStateFlow.emit(if (call.callAttributes.direction == 2) CallState.DIALING
    else CallState.RINGING)
  }
}
