// Stand-in for emoji2's font request loader (androidx.emoji2.text.FontRequestEmojiCompatConfig.Font
// RequestMetadataLoader; AndroidX emoji2, served only from Google's repository): loads the emoji font
// on its executor. No font provider is present here, so a load fails.
package fontloading

import java.util.concurrent.Executor

class FontLoader {
    @JvmField
    val lock = Any()

    @JvmField
    var executor: Executor? = null

    fun load(callback: LoadCallback) {
        val run = Runnable { callback.onFailed(RuntimeException("No emoji font provider available")) }
        synchronized(lock) { executor }?.execute(run) ?: run.run()
    }
}
