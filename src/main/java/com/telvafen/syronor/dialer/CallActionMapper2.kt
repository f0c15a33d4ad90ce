package com.telvafen.syronor.dialer

import app.reactive.single.ValueSingle
import app.reactive.completable.ChainedCompletable
import io.reactivex.rxjava3.core.Completable
import android.content.res.Configuration
import com.telvafen.syronor.R
import com.telvafen.util.LocalizedException
import common.CommonFunctions
import conference.ConferenceFunctions
import core.CoreFunctions
import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Function
import support.SupportFunctions
import app.call2.CallConnection as Call
import app.call2.CallManager as TelephonyImpl
import helpers.RxConversions as StreamConversions
import app.shared.fullMessage
import java.util.Locale
import com.telvafen.syronor.dialer.Call as DialerCall
import com.telvafen.syronor.dialer.CurrentCallUpdater as CallHandler
import com.telvafen.syronor.dialer.CurrentCallViewModel as CallHandlerImpl

/**
 * caseIndex selects the step: 0 hangs up all calls, 1 maps conference start errors, 2 marks a call
 * handled, and any other value runs a ConferenceAction action.
 */
class CallActionMapper2(val presenter: DialerManagerImpl, val caseIndex: Int) :
    Function<@JvmSuppressWildcards Any, @JvmSuppressWildcards Any> {
    override fun apply(t: @JvmSuppressWildcards Any): @JvmSuppressWildcards Any {
        return with(presenter) {
            when (caseIndex) {
                0 -> {
                    val callHandles = (telephony as TelephonyImpl).callHandles
                    // Takes the current call handles once and dismisses each of them.
                    callHandles.firstOrError().doOnSuccess(CallEventConsumer.hangUpAll).ignoreElement()
                }


                1 -> {
                    val e = t as Throwable
                    val level = LogLevel.Error
                    if (log.level <= level) {
                        log.sink.log(level, DialerManagerImpl.TAG, e.fullMessage("failed to start conf", false))
                    }
                    // Non-localized errors are wrapped so the user sees a generic message while
                    // logs keep an English copy and the original cause.
                    val error = e as? LocalizedException ?: run {
                        val args = arrayOf<Any>()
                        val message = context.getString(R.string.error_generic, *args)
                        // same message in US English
                        val configuration = Configuration(context.resources.configuration)
                        configuration.setLocale(Locale.US)
                        val englishResources = context.createConfigurationContext(configuration).resources
                        val englishMessage = englishResources.getString(R.string.error_generic, *args)
                        LocalizedException(message, englishMessage, e)
                    }
                    // The stream fails with the localized error instead of the raw throwable.
                    Completable.error(error)
                }


                2 -> {
                    val call = t as Call
                    // Completes immediately after marking the call handled.
                    CallHandler.callHandled(callHandler, call)
                    Completable.complete()
                }


                else -> {
                    val action = t as ConferenceAction
                    val level = LogLevel.Debug
                    if (log.level <= level) {
                        log.sink.log(level, DialerManagerImpl.TAG, "performing $action")
                    }
                    // Every action waits for the current account or profile first, so nothing
                    // starts before one is available.
                    val completable: Completable = when (action) {
                        is DialerCall -> ChainedCompletable(
                            profileRegistry.profileStream.firstOrError().flatMapMaybe(CoreFunctions.profileCheck),
                            4,
                            CommonFunctions(action, 21, presenter)
                        )

                        is Voicemail -> {
                            // Numbers are sanitized before use so dialing and transfer get the
                            // cleaned form.
                            val number = action.number.sanitize()
                            val started = StreamConversions.toObservable(callSource).firstOrError()
                                .map(SupportFunctions(14, number, false))
                            ChainedCompletable(started, 6, TransferFunction(presenter, action.name, 1))
                        }


                        is BlindTransfer -> {
                            val destination = action.number.sanitize()
                            val accountStream = (callHandler as CallHandlerImpl).accountStream
                            ChainedCompletable(accountStream.firstOrError(), 6, TransferFunction(presenter, destination, 0))
                                .doOnError(TransferErrorConsumer(presenter, destination, 0))
                        }
                        is InitAttTransfer -> {
                            val destination = action.number.sanitize()
                            val accountStream = (callHandler as CallHandlerImpl).accountStream
                            ChainedCompletable(accountStream.firstOrError(), 6, OriginalCallFunction(presenter, destination, action.name, 2))
                        }


                        is InitAttConference -> {
                            val destination = action.number.sanitize()
                            val accountStream = (callHandler as CallHandlerImpl).accountStream
                            ChainedCompletable(accountStream.firstOrError(), 6, OriginalCallFunction(presenter, destination, action.name, 1))
                        }


                        is Conference -> {
                            // Every participant is sanitized on its own; an empty list passes
                            // through unchanged.
                            val participants = action.participants.map { it.sanitize() }
                            val accountStream = (callHandler as CallHandlerImpl).accountStream
                            ChainedCompletable(
                                ChainedCompletable(accountStream.firstOrError(), 6, ConferenceFunctions(presenter, 20, participants)),
                                5,
                                CallActionMapper2(presenter, 1)
                            )
                        }


                        is BlindConference -> {
                            val destination = action.number.sanitize()
                            val accountStream = (callHandler as CallHandlerImpl).accountStream
                            ChainedCompletable(accountStream.firstOrError(), 6, OriginalCallFunction(presenter, destination, action.name, 0))
                                .doOnError(CallCleanupAction(presenter, 0))
                        }
                        // Every action class is listed above; ConferenceAction is a Java interface, so
                        // the compiler needs this arm.
                        else -> Completable.error(IllegalArgumentException("unknown action $action"))
                    }
                    // On success the result is the action paired with null; failures go to
                    // CallErrorConsumer for this action.
                    val result = completable
                        .doOnComplete(DialerEventRunnable(presenter, 3, action))
                        .toSingleDefault(Pair(action, null))
                    ValueSingle(result, CallErrorConsumer(presenter, action), null, 2)
                }
            }
        }
    }
}
