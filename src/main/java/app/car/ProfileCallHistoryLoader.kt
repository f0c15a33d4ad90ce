/*
 * Loads recent calls for one emission of the profile stream. An empty Optional gives a single
 * empty state without touching the call history. Otherwise the history is loaded and passed
 * through a profile-bound step. Then it is retried through CallHistoryRetryHandler until it
 * succeeds or meets a ResponseException, and is wrapped in ValueSingle together with a
 * SummaryListener for the presenter.
 */
package app.car

import app.reactive.single.ValueSingle
import io.reactivex.rxjava3.core.Single
import app.dispatch2.SummaryListener
import com.telvafen.syronor.callhistory.CallHistoryManager as CallHistoryRepository
import com.telvafen.widget.EmptyContent
import app.desktop.Profile
import functions.ProfileBoundFunction
import app.callhistory.CallHistoryType as CallHistoryFilter
import java.util.Optional
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleSource

class ProfileCallHistoryLoader(private val presenter: CarCallHistoryPresenter) : Function<Optional<Any>, Any> {
    override fun apply(it: Optional<Any>): Any {
        val profile = it.orElse(null) as Profile?
            ?: return Single.just(CarListState("", emptyList(), EmptyContent))
        val p = presenter
        val history = (p.callHistoryPresenter as CallHistoryRepository).load(CallHistoryFilter.Any, 0, 20, "")
        // retryWhen resubscribes from load, so each retry queries the history again.
        val retried = history.flatMap(ProfileBoundFunction(p, 22, profile) as Function<Any, SingleSource<Any>>).retryWhen(CallHistoryRetryHandler(p, 1))
        val onEmpty = SummaryListener(15, p)
        return ValueSingle(retried, onEmpty, null, 2)
    }
}
