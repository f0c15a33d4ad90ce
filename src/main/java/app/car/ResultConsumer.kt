/*
 * Serves ContactSearchScreen's search stream in two roles. Kind 0 is attached with doOnNext to
 * each search and casts every value to ContentState. Other kinds act as the disposer for
 * Observable.using and ignore the resource they receive.
 */
package app.car

import android.os.Handler
import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Consumer

// kind 0 stores new search results, any other kind releases the search on stop
internal class ResultConsumer : Consumer<Any> {

    val presenter: ContactSearchScreen
    val kind: Int

    constructor(presenter: ContactSearchScreen, kind: Int) {
        this.presenter = presenter
        this.kind = kind
    }

    override fun accept(t: Any) {
        val kind = this.kind
        when (kind) {
            0 -> {
                val list = (t as ContentState)
                presenter.listData = list
            }
            else -> {
                val log = presenter.log
                if (log.level <= LogLevel.Info) {
                    log.output.write(LogLevel.Info, ContactSearchScreen.LOG_TAG, "cleanup")
                }
                // The redraw is posted to the main looper because disposal can happen off the main
                // thread.
                Handler(presenter.screenContext.mainLooper).post(Runnable { presenter.invalidate() })
            }
        }
    }
}
