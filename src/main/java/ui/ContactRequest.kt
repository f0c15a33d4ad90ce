package ui

import app.conference.schedule.SchedulePresenter
import app.conference.schedule.conferenceSettings
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Supplier

/**
 * Kind 6: the conference settings (the system parameters) that joining the form's meeting needs,
 * read when the deferred Single is subscribed.
 */
class ContactRequest(val presenter: SchedulePresenter, val kind: Int, val form: Any) : Supplier<SingleSource<*>> {
    override fun get(): SingleSource<*> = presenter.conferenceSettings.fetch()
}
