/*
 * Holds the services the schedule list draws on and exposes them publicly for the search mappers
 * and filter. The profile field is the result of observing registration status, taken once when
 * the presenter is built.
 */
package app.conference.schedule

import android.content.Context
import app.callflow.ConferenceService
import app.callflow.MyPhoneController
import com.telvafen.syronor.ProfileRegistry
import app.shared.observeRegistrationStatus
import com.telvafen.syronor.conference.IScheduleListPresenter

class ScheduleListPresenter(
    val context: Context,
    val conferenceService: ConferenceService,
    val profileRegistry: ProfileRegistry,
    val myPhoneController: MyPhoneController,
    val schedulePresenter: SchedulePresenter
) : IScheduleListPresenter {

    val profile = profileRegistry.observeRegistrationStatus()

    companion object {
        private val TAG = "DemoPhone.".plus("ScheduleListPresenter")
    }
}
