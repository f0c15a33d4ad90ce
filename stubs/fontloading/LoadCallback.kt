// Stand-in for emoji2's loader callback wrapper (AndroidX emoji2, served only from Google's
// repository): passes the outcome on to [callback], then shuts the loading pool down.
package fontloading

import app.shared.LoaderCallback
import java.util.concurrent.ThreadPoolExecutor

class LoadCallback(private val callback: LoaderCallback, private val pool: ThreadPoolExecutor) : LoaderCallback {
    override fun onLoaded(font: Any?) {
        try {
            callback.onLoaded(font)
        } finally {
            pool.shutdown()
        }
    }

    override fun onFailed(throwable: Throwable?) {
        try {
            callback.onFailed(throwable)
        } finally {
            pool.shutdown()
        }
    }
}
