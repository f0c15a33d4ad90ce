/*
 * Reacts to engine readiness flags in one of three roles picked by kind. Kind 0 stores the flag on
 * the engine and pushes it to registeredSubject. Kind 1, on true with a line configuration
 * present, shuts the engine down and builds a new line whose listener comes from the app
 * component. It then publishes the line on lineSubject and stores it as currentLine. Any other
 * kind only logs.
 */
package app.telephony

import android.os.Handler
import app.desktop.AppComponent
import app.desktop.LogLevel
import com.telvafen.syronor.Logger
import com.telvafen.vce.BizInterface
import com.telvafen.vce.ICallListener
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

class EngineReadyConsumer(
	val engine: VceEngine,
	val kind: Int,
) : Consumer<Boolean> {
	override fun accept(ready: Boolean) {
		val logger = engine.logger
		when (kind) {
			0 -> {
				if (logger.level <= LogLevel.Info) logger.writer.write(LogLevel.Info, VceEngine.tag, "is ready to use - $ready")
				engine.registered = ready
				engine.registeredSubject.onNext(ready)
			}
			1 -> {
				if (logger.level <= LogLevel.Info) logger.writer.write(LogLevel.Info, VceEngine.tag, "engineReadyHandler - ready=$ready")
				// When ready is false, nothing happens beyond the log.
				if (ready) {
					val lineConfig = engine.lineConfig
					if (lineConfig != null) {
						engine.shutdown()
						val component = engine.lineListenerFactory.contextLazy.value as AppComponent
						val lineListener = VceLineListener(
							component.handlerProvider.get() as Handler,
							component.vceCallListenerProvider.get() as ICallListener,
							component.loggerProvider.get() as Logger,
						)
						var line: VceLine? = null
						// createLine may return null; then line stays null and an empty Optional
						// is published below.
						val created = BizInterface.createLine(lineListener)
						if (created != null) {
							created.configuration = lineConfig
							line = VceLine(created, lineListener, engine.vceCallListener, logger, engine.counterFactory)
						}
						if (line == null) {
							if (logger.level <= LogLevel.Info) logger.writer.write(LogLevel.Info, VceEngine.tag, "Failed to create a line")
						} else if (logger.level <= LogLevel.Info) {
							logger.writer.write(LogLevel.Info, VceEngine.tag, "Line is created")
						}
						engine.lineSubject.onNext(Optional.ofNullable(line))
						engine.currentLine = line
					} else {
						// Without configuration nothing is created, and lineSubject gets no new
						// value.
						if (logger.level <= LogLevel.Warning) logger.writer.write(LogLevel.Warning, VceEngine.tag, "Trying to create line without configuration")
					}
				}
			}
			else -> {
				if (logger.level <= LogLevel.Info) logger.writer.write(LogLevel.Info, VceEngine.tag, "line registered = $ready")
			}
		}
	}
}
