package app.common

import app.desktop.LogLevel
import com.telvafen.syronor.recordings.RecordingsFragment
import io.reactivex.rxjava3.functions.Action

/**
 * A step run when a screen's request completes; kind picks the screen and what is done.
 * 4: the recordings screen's play request was accepted (the server now rings the phone to play it),
 * which is logged.
 */
class FragmentCallback(val kind: Int, val fragment: Any) : Action {

    override fun run() {
        when (kind) {
            4 -> {
                val screen = fragment as RecordingsFragment
                screen.logger.log(LogLevel.Info, screen.logTag) { "play request accepted" }
            }
            else -> throw IllegalStateException("Unknown fragment callback $kind")
        }
    }
}
