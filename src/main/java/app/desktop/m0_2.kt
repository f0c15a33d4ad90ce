package app.desktop

import android.content.Intent
import com.telvafen.syronor.DesktopFragmented
import io.reactivex.rxjava3.functions.Action

/**
 * Hands an intent the launcher was resumed with to its intake (processIntentAction), by kind: 0
 * at once, once the licence is accepted; 1 once the app is ready, for a file or content URI to
 * view.
 */
class m0_2(private val fragment: DesktopFragmented, private val intent: Intent, private val kind: Int) : Action {

    override fun run() {
        when (kind) {
            0, 1 -> fragment.processIntentAction(intent)
            else -> throw IllegalArgumentException("Unknown intent intake kind $kind")
        }
    }
}
