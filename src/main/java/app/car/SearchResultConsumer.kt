/*
 * Consumer for the team search screen. Kind 0 stores each new state on the screen. Any other kind
 * is the cleanup step of Observable.using: it logs, then posts ScreenRunnable to the car context's
 * main looper.
 */
package app.car

import android.os.Handler
import app.desktop.LogLevel
import dispatch.ScreenRunnable
import io.reactivex.rxjava3.functions.Consumer

class SearchResultConsumer(private val owner: TeamSearchScreen, private val kind: Int) : Consumer<Any> {
    override fun accept(it: Any) {
        when (kind) {
            0 -> owner.contents = it as CarListState
            else -> {
                val screen = owner
                val log = screen.logger
                if (log.minLevel <= LogLevel.Info) {
                    log.writer.write(LogLevel.Info, TeamSearchScreen.TAG, "cleanup")
                }
                // Posting moves the runnable to the main thread, whatever thread disposal runs on.
                Handler(screen.carContext.mainLooper).post(ScreenRunnable(20, screen))
            }
        }
    }
}
