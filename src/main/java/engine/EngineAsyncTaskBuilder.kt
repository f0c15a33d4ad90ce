/*
 * Holds the shared dependencies for the engine start and stop tasks: context, engine listener,
 * audio and settings services, a logger, a logging-only listener, and a deferred single-thread
 * executor.
 */
package engine

import app.audio.AudioParametersService
import app.call.SipCallManager
import app.settings.SharedPrefsStore
import app.shared.createUnsafeLazy
import android.content.Context
import com.telvafen.syronor.Logger
import com.telvafen.vce.IEngineListener

class EngineAsyncTaskBuilder(
    val context: Context,
    val engineListener: IEngineListener,
    val audioParametersService: AudioParametersService,
    val settingsService: SharedPrefsStore,
    val log: Logger) {
    companion object {
        val builderTag = "${SipCallManager.TAG}.EngineAsyncTaskBuilder"
    }

    val dummyEngineListener = DummyEngineListener(log)
    /**
     * The supplier is passed here without being invoked, so createUnsafeLazy controls when the
     * executor is created.
     */
    val executor = createUnsafeLazy(SingleThreadExecutorSupplier.instance)
}
