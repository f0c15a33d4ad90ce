package com.telvafen.syronor.dialer

import app.conference.schedule.Conference
import app.conference.schedule.ConferenceParticipant2
import app.conference.schedule.ParticipantStatus

/*
 * Conference members under the names DialerTransforms reads them by.
 */

/** Whether the conference is running now. */
internal val Conference.active: Boolean get() = isActive

/** Whether someone is in the conference: a participant connected, held or muted in it. */
internal val Conference.joined: Boolean
    get() = participants.any {
        val status = (it as? ConferenceParticipant2)?.status
        status != null && status != ParticipantStatus.Disconnected &&
            status != ParticipantStatus.FailedToReach && status != ParticipantStatus.Joining
    }

/**
 * The start-conference screen's selection, as its callbacks (StartConferenceConsumer kind 2) name
 * the list: the picker's selection stream hands over its picked participants, shown as selected.
 */
@Suppress("UNCHECKED_CAST")
internal fun com.telvafen.syronor.contacts.ContactList.setSelection(items: MutableList<com.telvafen.syronor.contacts.CommunicationInfo>) =
    setSelection(items as List<app.contacts2.SelectedParticipant>)

/**
 * The start-conference screen's error while a call is going on (StartConferenceConsumer kind 1),
 * shown in [context] as the conference error.
 */
internal fun app.dispatch4.ErrorDialogs.show(context: android.content.Context) =
    show(context, IllegalStateException(context.getString(com.telvafen.syronor.R.string.conference_error)))
