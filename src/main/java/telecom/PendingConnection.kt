/*
 * Holds the Single emitter of a call whose telecom connection is still awaited.
 */
package telecom

import io.reactivex.rxjava3.core.SingleEmitter
import app.call.CallData

class PendingConnection constructor(
    data: CallData,
    val emitter: SingleEmitter<*>
)
