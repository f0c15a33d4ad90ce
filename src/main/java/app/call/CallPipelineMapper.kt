package app.call

import app.reactive.single.ChainedSingle
import app.reactive.maybe.MaybeFrom
import io.reactivex.rxjava3.core.Single
import app.desktop.LogLevel
import callhandlers.IncomingCallHandler
import com.telvafen.core.CoreRecoverableError
import com.telvafen.vce.Call
import consumers.TcManagerConsumer
import handlers.CallManagerHandler
import handlers.TcManagerHandler
import handlers.TelecomSettingHandler
import telecom.TcManager
import telecom.TelecomProvider
import java.util.concurrent.TimeoutException
import io.reactivex.rxjava3.functions.Function

/**
 * An RxJava Function whose kind picks one of four mappings. They cover recovering from telecom
 * timeouts, the keep-alive decision, building the incoming-call chain, and waiting for containers
 * once a TcManager arrives. Each branch returns Any, and each casts its input to the type it
 * needs.
 */
internal class CallPipelineMapper(private val engine: SipCallManager, private val kind: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any {

        when (kind) {
            0 -> {
                val error = t as Throwable
                // Only a timeout becomes a CoreRecoverableError. Any other error is passed on
                // unchanged as Single.error.
                if (error is TimeoutException) {
                    val exc = CoreRecoverableError(
                            "telecom hasn't answered in 5 seconds")

                    val tcProvider = engine.tcProvider

                    if (tcProvider.logger.level <= LogLevel.Error)
                        tcProvider.logger.writer.write(LogLevel.Error,
                                TelecomProvider.logTag, "onTelecomIsNotResponding")

                    // Reads the telecom API setting, defaulting to false, and maps it through
                    // TelecomSettingHandler to a Completable. That Completable is chained with the
                    // recoverable error below.
                    val isTelecomApiEnabled = tcProvider.settings
                            .get("settings.use_telecom_api", false)
                            .flatMapCompletable(TelecomSettingHandler(13, tcProvider))

                    return ChainedSingle(
                            Single.error<Any>(exc)
                            , 2
                            , isTelecomApiEnabled
                    )
                } else
                    return Single.error<Any>(error)
            }

            1 -> {
                val (hasCalls, lineIsBusy) = t as Pair<Boolean, Boolean>

                if (engine.logger.level <= LogLevel.Debug)
                    engine.logger.writer.write(LogLevel.Debug, SipCallManager.TAG, "keepAliveStream - hasCalls=$hasCalls, lineIsBusy=$lineIsBusy")

                // The line stays alive while either flag holds. For example, (false, true) gives
                // true, and only (false, false) gives false.
                return hasCalls || lineIsBusy
            }

            2 -> {
                val call = t as Call

                val prepared = engine.tcManager.prepareCall(CallDirection.Incoming)
                val callSource = MaybeFrom(2, IncomingCallHandler(engine, 10, call))
                // The call is prepared before the call source runs. doOnError passes failures to
                // CallManagerHandler, and onTerminateDetach drops the upstream references once the
                // chain ends.
                val chained = prepared.andThen(callSource)
                val errorHandler = CallManagerHandler(18, engine)
                val peeked = chained.doOnError(errorHandler)
                return peeked.onTerminateDetach()
            }

            else -> {
                val tcManager = t as TcManager
                val containers = engine.callContainers.containersFlow.filter(CallContainersSelector)
                // Takes the first container snapshot that passes CallContainersSelector. Because
                // containersFlow replays its latest list, a snapshot that already matches is used
                // at once. The stream fails if it completes without one.
                return containers.firstOrError().doOnSuccess(TcManagerHandler(engine, 6, tcManager))
                        .map(TcManagerConsumer(10, tcManager))
            }
        }
    }
}
