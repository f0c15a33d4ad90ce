package conference

import app.call2.CallConnection
import app.call2.CallManager
import app.call2.SessionSource
import app.callflow.CallInfo2
import app.callflow.callMode
import com.telvafen.syronor.dialer.ConferenceCallFunction
import com.telvafen.syronor.dialer.PrepareConferenceData
import model.CallModeType
import com.telvafen.syronor.dialer.DialerManagerImpl
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import io.reactivex.rxjava3.functions.Function

/**
 * Conference steps of the dialer's actions, by kind. 20 starts a conference of the current call
 * (an Optional) with [participants] (the start-conference screen's numbers): the dialer's
 * conference step (ConferenceCallFunction kind 2) joins the call, a call paired with it and any
 * conference call there is, and adds the participants to the conference as additional phones.
 * Without a current call the first participant's call is the one the others join; with neither a
 * call nor participants it fails.
 */
class ConferenceFunctions(
    val presenter: DialerManagerImpl,
    private val kind: Int,
    private val participants: List<String>
) : Function<Any, Any> {
    override fun apply(t: Any): Any = when (kind) {
        20 -> {
            val current = (t as Optional<*>).orElse(null) as SessionSource?
            if (current == null && participants.isEmpty()) throw IllegalStateException("No call and no participants")
            val base: Single<Any> = if (current != null) Single.just(current) else presenter.makeCall(participants.first(), "")
            val others = ArrayList(if (current != null) participants else participants.drop(1))
            base.flatMapCompletable { call ->
                call as CallConnection
                // A call the server holds as a conference (not this one) is the conference to join.
                val conference = ((presenter.telephony as CallManager).calls.value ?: emptyList()).firstOrNull { other ->
                    other !== call && ((other.replaceEvents.value?.orElse(null) as CallInfo2?)?.callData?.callMode == CallModeType.Conference)
                }
                val data = PrepareConferenceData(call.overrideState, conference, call.attendedConference as CallConnection?, others)
                ConferenceCallFunction(2, presenter, call).apply(data) as Completable
            }
        }
        else -> throw IllegalStateException("Unknown conference function $kind")
    }
}
