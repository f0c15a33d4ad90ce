package telecom

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The answer callback's step that runs on the main dispatcher: the call's listener learns that
 * telecom (or a car or watch) answered. [completion] is the caller's continuation, kept only for
 * the callers that pass one.
 */
class AnswerCallAction(
    private val connection: CoreTelecomConnection,
    private val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        connection.notifyAnswered()
    }
}
