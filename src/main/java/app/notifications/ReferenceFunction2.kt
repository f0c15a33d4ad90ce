/*
 * Implements a two-argument function reference whose body is chosen by switchingValue, with three
 * bodies in all. Value 0 checks a notification channel spec against three rules: high importance,
 * no sound and no vibration. It corrects the builder for each broken rule, logs an error for it,
 * and returns the rebuilt channel or null. Value 1 answers the receiver's call: it logs, marks the
 * call ACTIVE, then runs AnswerCallAction on the main dispatcher. Every other value logs a
 * disconnect event and runs HangupAction the same way.
 */
package app.notifications

import android.telecom.DisconnectCause
import android.util.Log
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import app.shared.importanceName
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.desktop.AppLog
import app.desktop.LogLevel
import telecom.AnswerCallAction
import telecom.CallState2
import telecom.CoreTelecomConnection
import telecom.DisconnectEvent
import telecom.HangupAction

/**
 * The FunctionReference arguments only describe the reference, and switchingValue alone picks the
 * body, so any value other than 0 or 1 takes the hang-up path.
 */
class ReferenceFunction2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
    private val switchingValue: Int
) : FunctionReference(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (switchingValue) {
            0 -> {
                // The setters go to p1 while the rules are read from p2, so the result is whatever
                // p1 already held plus the corrections made here.
                val channelBuilder = p1 as NotificationChannelCompat.Builder
                val spec = p2 as NotificationChannelCompat

                val tag = NotificationChannels.logTag
                val channelId = spec.id
                // Set by any broken rule, and it decides at the end between building and returning
                // null.
                var modified = false

                // Check importance
                if (spec.importance != NotificationManagerCompat.IMPORTANCE_HIGH) {
                    channelBuilder.setImportance(NotificationManagerCompat.IMPORTANCE_HIGH)
                    modified = true
                    // The global minLevel is checked first so the message string is only built
                    // when it could be written. The logger's own level then filters again. With no
                    // logger installed, it falls back to the platform log at ERROR.
                    if (AppLog.minLevel <= LogLevel.Error) {
                        val message = "channel `" + channelId + "` should have high importance, current is " +
                            importanceName(spec.importance) + "!"
                        val logger = AppLog.logger
                        if (logger != null) {
                            if (logger.level <= LogLevel.Error) {
                                logger.sink.write(LogLevel.Error, tag, message)
                            }
                        } else {
                            Log.println(Log.ERROR, tag, message)
                        }
                    }
                }

                // Check sound
                if (spec.sound != null) {
                    // Passing null for both the sound URI and its audio attributes clears the
                    // sound.
                    channelBuilder.setSound(null, null)
                    modified = true
                    if (AppLog.minLevel <= LogLevel.Error) {
                        val message = "channel `" + channelId + "` should not have sound set!"
                        val logger = AppLog.logger
                        if (logger != null) {
                            if (logger.level <= LogLevel.Error) {
                                logger.sink.write(LogLevel.Error, tag, message)
                            }
                        } else {
                            Log.println(Log.ERROR, tag, message)
                        }
                    }
                }

                // Check vibration
                if (spec.isVibrationEnabled) {
                    channelBuilder.setVibrationEnabled(false)
                    modified = true
                    if (AppLog.minLevel <= LogLevel.Error) {
                        val message = "channel `" + channelId + "` should not have vibration set!"
                        val logger = AppLog.logger
                        if (logger != null) {
                            if (logger.level <= LogLevel.Error) {
                                logger.sink.write(LogLevel.Error, tag, message)
                            }
                        } else {
                            Log.println(Log.ERROR, tag, message)
                        }
                    }
                }

                // Returns null when the spec already matched every rule, so callers can tell an
                // unchanged channel from a corrected one, built after the corrections above.
                if (modified) {
                    return channelBuilder.build()
                }
                return null
            }
            1 -> {
                // p1 is ignored here, and the connection comes from the bound receiver rather than
                // an argument.
                val continuation = p2 as Continuation<Any?>
                val coreTelecomConnection = receiver as CoreTelecomConnection
                val logger = coreTelecomConnection.logger
                if (logger.level <= LogLevel.Info) {
                    logger.sink.write(
                        LogLevel.Info,
                        CoreTelecomConnection.TAG,
                        "doAnswer callback (call id = \"" + coreTelecomConnection.callId + "\")"
                    )
                }
                // Observers of stateHolder see ACTIVE before the answer action has run, since the
                // state is set first.
                coreTelecomConnection.stateHolder.value = CallState2.ACTIVE
                // The suspend block runs on the caller's continuation and returns either its
                // result or the COROUTINE_SUSPENDED marker. This lets invoke stand in for a
                // suspend function body, while withContext moves the action onto the main thread.
                return suspend { withContext(Dispatchers.Main, AnswerCallAction(coreTelecomConnection, null)) }
                    .startCoroutineUninterceptedOrReturn(continuation)
            }
            else -> {
                val reason = p1 as DisconnectCause
                val continuation = p2 as Continuation<Any?>
                val coreTelecomConnection2 = receiver as CoreTelecomConnection
                // The disconnect event is logged before any suspension, with 0 as its second
                // value, so it is recorded even if the hang-up never finishes.
                coreTelecomConnection2.logInfo(DisconnectEvent(reason, 0))
                return suspend { withContext(Dispatchers.Main, HangupAction(reason, coreTelecomConnection2, null)) }
                    .startCoroutineUninterceptedOrReturn(continuation)
            }
        }
    }
}
