/*
 * An RxJava Action that, when run, passes the stored intent to the owner's handleDeepLink; every
 * methodCode value takes that same path.
 */
package app.desktop

import android.content.Intent
import com.telvafen.syronor.DesktopFragmented
import io.reactivex.rxjava3.functions.Action

class DesktopIntentTask(
    val owner: DesktopFragmented,
    val inputIntent: Intent,
    val methodCode: Int
) : Action {

    override fun run() {
        when (methodCode) {
            0 -> {
                owner.handleDeepLink(inputIntent)
            }
            else -> {
                owner.handleDeepLink(inputIntent)
            }
        }
    }
}
