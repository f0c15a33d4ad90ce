package app.callsession

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The call's connection through the Jetpack telecom calls manager, as the answer coroutine's hold
 * and retrieve callbacks (ErrorHandlerReference cases 4 and 5) name it.
 */
typealias CallController = telecom.CoreTelecomConnection

/**
 * The retrieve callback's work, run on the main dispatcher: telecom took the call off hold, so the
 * connection goes active again and its listener hears of it (CoreTelecomConnection.doRetrieve).
 * [completion] is the caller's continuation, which the coroutine machinery resumes.
 */
class RetrieveBlock(private val call: CallController, private val completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        call.doRetrieve()
        return Unit
    }
}

/**
 * The hold callback's work, run on the main dispatcher: telecom put the call on hold, so the
 * connection goes to holding and its listener hears of it (CoreTelecomConnection.doHold).
 */
class HoldBlock(private val call: CallController, private val completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        call.doHold()
        return Unit
    }
}
