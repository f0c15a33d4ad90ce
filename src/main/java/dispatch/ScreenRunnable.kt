package dispatch

import app.car.TeamSearchScreen

/**
 * Work posted to a car screen's main looper, by kind. Kind 20: the team search screen redraws
 * (after its search was cleaned up).
 */
class ScreenRunnable(private val kind: Int, private val screen: Any) : Runnable {

    override fun run() {
        when (kind) {
            20 -> (screen as TeamSearchScreen).invalidate()
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
