/*
 * A value type for a call's conference details. equals compares all four fields, hashCode mixes
 * the same four fields, and toString prints the id through IdFormatter.
 */
package app.call2

import com.telvafen.syronor.conference.ScheduleIdentity

import app.util.IdFormatter

import app.dispatch.combineBooleanHash
import app.dispatch.combineIntHash

class ConferenceInfo(val isConference: Boolean, val hasAccess: Boolean, val conferenceId: Int, val scheduleIdentity: ScheduleIdentity) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConferenceInfo) return false
        return isConference == other.isConference && hasAccess == other.hasAccess &&
            conferenceId == other.conferenceId && scheduleIdentity == other.scheduleIdentity
    }

    /**
     * Uses exactly the fields that equals compares, so equal instances always share a hash.
     */
    override fun hashCode(): Int {
        val withAccess = combineBooleanHash(isConference.hashCode() * 31, hasAccess, 31)
        val withId = combineIntHash(conferenceId, withAccess, 31)
        // The scheduleIdentity hash is added last without a multiplier, so it enters the result
        // unweighted.
        return scheduleIdentity.hashCode() + withId
    }

    override fun toString(): String {
        val formattedId = IdFormatter.format(conferenceId)
        return "ConferenceInfo(isConference=" + isConference + ", hasAccess=" + hasAccess + ", conferenceId=" + formattedId +
            ", scheduleIdentity=" + scheduleIdentity + ")"
    }
}
