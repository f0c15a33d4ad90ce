package app.callflow

import app.conference.schedule.Conference
import com.telvafen.syronor.conference.ScheduleIdentity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Picks one schedule's conference from the service's conference list (ConferenceService
 * getSchedule, kind 0): the conference of [identity], empty while the list has none.
 */
class ScheduleSelector(private val identity: ScheduleIdentity, private val kind: Int) :
    Function<Any, ObservableSource<Any>> {
    override fun apply(conferences: Any): ObservableSource<Any> {
        @Suppress("UNCHECKED_CAST")
        val match = (conferences as List<Conference>).firstOrNull { it.scheduleIdentity == identity }
        return Observable.just<Any>(Optional.ofNullable(match))
    }
}
