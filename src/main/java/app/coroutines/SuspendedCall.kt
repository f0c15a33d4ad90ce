package app.coroutines

import kotlinx.coroutines.CancellableContinuation

/**
 * A coroutine suspended until a callback answers: resumed with the task's result or error, or
 * canceled with it.
 */
typealias SuspendedCall = CancellableContinuation<Any?>
