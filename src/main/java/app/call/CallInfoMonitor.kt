package app.call

import com.telvafen.syronor.Logger
import com.telvafen.vce.CallInfo

/**
 * Keeps the engine's latest call information snapshot, as each update is logged and stored by the
 * subscriber that watches the engine's call info stream.
 */
class CallInfoMonitor(val logger: Logger) {

    /** The last snapshot received; null until the first update. */
    @Volatile
    var info: CallInfo? = null

    companion object {
        const val TAG = "VoipApp.CallInfoMonitor"
    }
}
