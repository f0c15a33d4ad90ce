package app.desktop

import android.content.Intent
import com.telvafen.syronor.DesktopFragmented

class DesktopIntentTask(
    val owner: DesktopFragmented,
    val inputIntent: Intent,
    val methodCode: Int
) : y7.a_2 {

    /**
     * Both branches handle the deep link the same way.
     */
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
