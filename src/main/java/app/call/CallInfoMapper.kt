/*
 * Serves as RxJava mapper steps for a call container, and the action number picks the behaviour.
 * Action 0 turns a Call into a Single that pairs it with its optional SIP dialog identifier, and
 * it retries failed reads through an action-2 mapper that delays each error by one second. Any
 * other action maps a CallState2 to a Completable. For states other than dialing or disconnected,
 * that Completable runs the activate CallStateRunnable once the Telecom connection completes. The
 * two-argument apply folds such a call pair into existing CallData.
 */
package app.call

import app.desktop.LogLevel
import app.shared.isDifferentAddress
import com.telvafen.vce.Call
import com.telvafen.vce.SipDialogIdentifier
import com.telvafen.widget.UserImageData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.jvm.optionals.getOrNull

class CallInfoMapper(
    private val owner: CallContainer,
    private val action: Int,
) : Function<Any, Any>, BiFunction<CallData, Pair<Call, Optional<SipDialogIdentifier>>, CallData> {
    override fun apply(result: Any): Any = when (action) {
        // Pairs the call with its SIP dialog identifier
        0 -> {
            val captured = result as Call
            // fromCallable defers reading the identifier until subscription, so each retry reads
            // it again; a null identifier becomes an empty Optional, not an error.
            val dialogIdentifier = Single.fromCallable {
                Optional.ofNullable(captured.sipDialogIdentifier)
            }
            dialogIdentifier
                .retryWhen { errors ->
                    CallInfoMapper(owner = owner, action = 2).apply(errors) as Flowable<*>
                }
                .map { Pair(captured, it) }
        }

        // Retry logic mapping
        2 -> {
            val failable = result as Flowable<*>
            // Each error item is emitted again one second later on the main scheduler, and that
            // emission is what makes retryWhen resubscribe.
            failable
                .delay(1L, TimeUnit.SECONDS, owner.schedulers.main())
                .hide()
        }

        // CallState mapping
        else -> {
            val state = result as CallState2
            if (state == CallState2.DIALING || state == CallState2.DISCONNECTED) {
                owner.logger.log(level = LogLevel.Debug, tag = CallContainer.TAG) {
                    "setActive - nothing to do with a $state call container." +
                            " SIP call state = ${owner.call?.state}"
                }
                Completable.complete()
            } else {
                val conn = owner.tcConnection.connection()
                // The activate runnable runs only if the connection Completable completes; if it
                // errors, the runnable is skipped.
                conn.doOnComplete(
                    CallStateRunnable(
                        owner = owner,
                        action = 1, // "activate" action
                    ),
                )
            }
        }
    }

    override fun apply(info: CallData, callAndSipDlgId: Pair<Call, Optional<SipDialogIdentifier>>): CallData {
        val call = callAndSipDlgId.first
        val number = call.callInfo.otherSIPIDNumber.ifEmpty {
            // the SIP call has no number: keep the one already known
            info.number
        }
        return info.copy(
            number = number,
            name = with(receiver = owner) {
                var item2: String? = call.callInfo.otherSIPIDDisplayName()
                owner.logger.log(level = LogLevel.Verbose, tag = CallContainer.TAG) {
                    "remote data changed: number=${call.callInfo.otherSIPIDNumber}, name=$item2"
                }

                // The display name is kept only when isDifferentAddress returns true for it and
                // the number; otherwise it ends up as an empty string.
                if (!isDifferentAddress(
                        numberSanitizer = numberSanitizer,
                        name = item2,
                        number = number,
                    )
                ) {
                    item2 = null
                }
                // Percent-encoded double quotes (%22) in the name are turned back into literal
                // quote characters.
                val identity = "%22"
                (item2 ?: "").replace(identity, "\"", false)
            },
            imageData = if (number == info.number) {
                info.imageData
            } else {
                UserImageData.AnonymousPerson
            },
            sipDialogIdentifier = callAndSipDlgId.second.getOrNull()
                ?: info.sipDialogIdentifier,
        )
    }
}
