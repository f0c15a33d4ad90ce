package app.conference.schedule

import com.telvafen.syronor.conference.ScheduleIdentity

/**
 * The form state of a conference that is known but whose schedule request could not be loaded
 * (ScheduleStep kind 0): the same fields SchedulePresenter.saveConference fills from a request,
 * taken from the conference itself, as an existing schedule.
 */
fun Conference.toFormState(identity: ScheduleIdentity, presenter: SchedulePresenter): ScheduleFormState {
    val formState = ScheduleFormState()
    formState.scheduleIdentity = identity
    formState.name = identity.pin
    formState.updateMeetingName(name.trim())
    formState.subject = description.trim()
    formState.startTime.setTo(startDate)
    formState.endTime.setTo(endDate)
    // A read-only conference allows no changes, as a request that disables user interactions.
    formState.isLoading = !readOnly
    formState.isNewSchedule = false
    formState.isSaving = true
    formState.updateParticipants(participants)
    return formState
}
