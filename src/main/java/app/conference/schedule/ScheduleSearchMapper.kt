/*
 * Builds the schedule list stream as a chain of switchMap steps, one per mode. The default mode
 * takes an optional profile and, if it is present, follows the connection state with mode 1. Mode
 * 1 takes that Boolean and, when it is true, follows the conference list with mode 0. Mode 0 takes
 * the list and maps each search text through ScheduleSearchFilter. Because switchMap drops the
 * inner stream on every new outer value, a change in profile, connection or conferences restarts
 * the search with fresh data.
 */
package app.conference.schedule

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import app.shared.observeConnected
import java.util.Optional

class ScheduleSearchMapper(
    private val presenter: ScheduleListPresenter,
    private val source: Observable<String>,
    private val includeAll: Boolean,
    private val mode: Int
) : Function<Any, ObservableSource<ScheduleListResult>> {

    /**
     * Short form for mode 0; its parameters take the source before the presenter.
     */
    constructor(
        source: Observable<String>,
        presenter: ScheduleListPresenter,
        includeAll: Boolean
    ) : this(presenter, source, includeAll, 0)

    override fun apply(obj: Any): ObservableSource<ScheduleListResult> {
        return when (mode) {
            0 -> {
                val conferences = obj as List<Conference>
                val filter = ScheduleSearchFilter(presenter, conferences, includeAll)
                source.map(filter)
            }
            1 -> {
                if (obj as Boolean) {
                    presenter.conferenceService.conferences.switchMap(
                        ScheduleSearchMapper(
                            source,
                            presenter,
                            includeAll
                        )
                    )
                } else {
                    Observable.just(ScheduleListResult.NO_PROFILE)
                }
            }
            else -> {
                val profile = obj as Optional<*>
                if (profile.isPresent) {
                    presenter.myPhoneController.observeConnected()
                        .switchMap(ScheduleSearchMapper(presenter, source, includeAll, 1))
                } else {
                    Observable.just(ScheduleListResult.EMPTY_PROFILE)
                }
            }
        }
    }
}
