package conference

import app.call2.SessionSource
import com.telvafen.syronor.dialer.CallRegistrar
import com.telvafen.syronor.dialer.DialerManagerImpl
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.Optional

/**
 * Conference steps of the dialer's actions, by kind. 20 starts a conference of the current call
 * (an Optional) with [participants]: each participant is called and joined to it as an attended
 * conference, one after the other. Without a current call the first participant's call is the
 * one the others join; with neither a call nor participants it fails.
 */
class ConferenceFunctions(
    val presenter: DialerManagerImpl,
    private val kind: Int,
    private val participants: List<String>
) : y7.j_2<Any, Any> {
    override fun apply_2(t: Any): Any = when (kind) {
        20 -> {
            val current = (t as Optional<*>).orElse(null) as SessionSource?
            if (current == null && participants.isEmpty()) throw IllegalStateException("No call and no participants")
            val base: Single<Any> = if (current != null) Single.just(current) else presenter.makeCall(participants.first(), "")
            val others = if (current != null) participants else participants.drop(1)
            base.flatMapCompletable { call ->
                Completable.concat(others.map { number ->
                    D7.f_2(5, I7.d_2(presenter.makeCall(number, ""), CallRegistrar(0, presenter, call as SessionSource), 3))
                })
            }
        }
        else -> throw IllegalStateException("Unknown conference function $kind")
    }
}
