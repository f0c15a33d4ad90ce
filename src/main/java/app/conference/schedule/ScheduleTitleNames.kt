package app.conference.schedule

import app.shared.ChatAddressUtils
import com.telvafen.myphone.proto.MyExtensionInfo

/** Joining the conference at a number is the JoinConf action. */
typealias JoinConference = JoinConf

/**
 * The user's name as the schedule's organizer title shows it: last name first when the system
 * parameters say so, trimmed, so a missing part leaves no stray space ("" when both are empty).
 */
fun ChatAddressUtils.displayName(info: MyExtensionInfo, lastFirst: Boolean): String =
    (if (lastFirst) info.lastName + " " + info.firstName else info.firstName + " " + info.lastName).trim()

/** What joining a meeting leads to (JoinConf or OpenExternalUrl). */
typealias JoinAction = ConferenceAction2

/** The conference to open is the one at the number that is dialed to join it. */
val JoinConf.conferenceId: String get() = number
