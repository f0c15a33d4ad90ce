package loaders

import app.conference.schedule.Conference
import app.conference.schedule.SchedulePresenter
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/** Kind 4: the form of the schedule that the ongoing conference belongs to. */
class ConferenceLoader(val kind: Int, val presenter: SchedulePresenter) : Function<Any, SingleSource<*>> {
    override fun apply(t: Any): SingleSource<*> {
        @Suppress("UNCHECKED_CAST")
        val conference = (t as Optional<Conference>).get()
        return presenter.loadSchedule(conference.scheduleIdentity)
    }
}
