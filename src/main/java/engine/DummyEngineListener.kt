/*
 * Engine listener that only logs provisioning requests; the stop task registers it after engine
 * shutdown.
 */
package engine

import com.telvafen.syronor.Logger
import com.telvafen.vce.IEngineListener

class DummyEngineListener(private val log: Logger) : IEngineListener {
    companion object {
        val logTag = "${EngineAsyncTaskBuilder.builderTag}.DummyEngineListener"
    }

    override fun needProvision(url: String) {
        log.info(logTag) { "needProvision, url=$url" }
    }
}
