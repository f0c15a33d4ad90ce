/*
 * Serves VceEngine streams. The two-argument apply merges the line and raw-request busy flags. The
 * one-argument apply maps a line into further streams, chosen by kind.
 */
package app.telephony

import app.desktop.LogLevel
import app.registration.LineRegistrationConsumer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import kotlin.jvm.optionals.getOrNull

class LineStateMapper(
	val engine: VceEngine,
	val kind: Int,
) : BiFunction<Boolean, Boolean, Boolean>, Function<Any, Any> {
	override fun apply(line: Boolean, rawRequests: Boolean): Boolean {
		val logger = engine.logger
		if (logger.level <= LogLevel.Debug) logger.writer.write(LogLevel.Debug, VceEngine.tag, "isBusyStream line=$line, rawRequests=$rawRequests")
		// The result is busy if either side is busy; for example, line=false and rawRequests=true
		// gives true.
		return line || rawRequests
	}

	override fun apply(value: Any): Any {
		when (kind) {
			0 -> {
				val line = (value as Optional<*>).getOrNull() as CallLine?
				return if (line == null) {
					Observable.just(false)
				} else {
					// With a line, the result follows the tunnel setting, which defaults to true.
					// Each change switches to a new inner stream from LineMapper and drops the
					// previous one.
					engine.settingsService.observeBoolean("settings.tunnel_enabled", true).switchMap(LineMapper(line, 1) as Function<Boolean, ObservableSource<Boolean>>)
				}
			}
			else -> {
				val pair = value as Pair<*, *>
				val enabled = pair.first as Boolean?
				val lineOpt = pair.second as Optional<*>
				val logger = engine.logger
				if (logger.level <= LogLevel.Debug) logger.writer.write(LogLevel.Debug, VceEngine.tag, "lineRegistrarStream - enabled=$enabled, lineOpt=$lineOpt")
				// With no line, the stream is empty. Otherwise, each distinct registration change
				// is passed to LineRegistrationConsumer together with the enabled flag.
				return if (!lineOpt.isPresent) {
					Observable.empty<Any>()
				} else {
					val line = lineOpt.get() as CallLine
					(line as VceLine).registeredSubject
						.distinctUntilChanged()
						.doOnNext(LineRegistrationConsumer(engine, enabled, line, 3))
				}
			}
		}
	}
}
