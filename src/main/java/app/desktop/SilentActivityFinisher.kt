/*
 * Action that shows one of two messages chosen by success, then finishes the SilentActivity and
 * moves its task to the back.
 */
package app.desktop

import app.ui.showMessage
import com.telvafen.syronor.SilentActivity
import io.reactivex.rxjava3.functions.Action

class SilentActivityFinisher(
    val owner: SilentActivity,
    val success: Boolean
) : Action {
    override fun run() {
        owner.showMessage(
            if (success)
                2132018452 else
                2132018450
        )
        owner.finish()
        owner.moveTaskToBack(true)
    }
}
