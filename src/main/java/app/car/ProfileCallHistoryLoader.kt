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

/**
 * With no current profile it emits an empty state at once and loads nothing.
 */
class ProfileCallHistoryLoader(private val presenter: CarCallHistoryPresenter) : y7.j_2<Optional<Any>, Any> {
    override fun apply_2(it: Optional<Any>): Any {
        val profile = it.orElse(null) as Profile?
            ?: return Single.just(CarListState("", emptyList(), EmptyContent))
        val p = presenter
        // Loads up to 20 entries of any kind, starting at offset 0, with no text filter.
        val history = (p.callHistoryPresenter as CallHistoryRepository).load(CallHistoryFilter.Any, 0, 20, "")
        val retried = I7.g_2(history, ProfileBoundFunction(p, 22, profile), 0).retryWhen(CallHistoryRetryHandler(p, 1))
        val onEmpty = SummaryListener(15, p)
        return ValueSingle(retried, onEmpty, null, 2)
    }
}
