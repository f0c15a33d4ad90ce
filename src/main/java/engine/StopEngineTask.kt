/*
 * Shuts the native engine down on a background thread, swaps in the logging-only listener and
 * reports the result. The native main looper is destroyed in onPostExecute, after shutdown has
 * returned, mirroring its creation in the start task.
 */
package engine

import app.media.FrameTimer
import app.util.describeElapsedTime
import android.os.AsyncTask
import com.telvafen.syronor.Logger
import com.telvafen.vce.BizInterface
import com.telvafen.vce.audio.NativeLooper
import java.util.concurrent.ExecutorService

class StopEngineTask(
    val executor: ExecutorService,
    private val log: Logger,
    private val dummyEngineListener: DummyEngineListener,
    private val onResult: EngineResultCallback
) : AsyncTask<Void, Void, Boolean>() {
    companion object {
        val stopTag = "${EngineAsyncTaskBuilder.builderTag}.StopOperation"
    }

    private val timing = FrameTimer()

    override fun doInBackground(vararg params: Void?): Boolean {
        log.debug(stopTag) { "VCE shutdown start" }
        val r = BizInterface.sipShutdown()
        // This happens whatever sipShutdown returns, so the previous listener is replaced even
        // after a failed shutdown.
        BizInterface.registerEngineListener(dummyEngineListener)
        log.debug(stopTag) { "VCE shutdown end, result=$r" }
        return r
    }

    override fun onPreExecute() {
        timing.start()
    }

    override fun onPostExecute(result: Boolean) {
        NativeLooper.destroyMainLooper()
        timing.end()
        log.info(stopTag) { timing.describeElapsedTime("Engine stop") }
        onResult(result)
    }
}
