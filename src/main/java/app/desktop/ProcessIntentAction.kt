package app.desktop

import android.content.Intent
import com.telvafen.syronor.DesktopFragmented
import io.reactivex.rxjava3.functions.Action

/**
 * Hands an intent the launcher was resumed with to its intake (processIntentAction): at once
 * when the licence is accepted, or once the app is ready for a file or content URI to view.
 */
class ProcessIntentAction(private val fragment: DesktopFragmented, private val intent: Intent) : Action {

    override fun run() {
        fragment.processIntentAction(intent)
    }
}
