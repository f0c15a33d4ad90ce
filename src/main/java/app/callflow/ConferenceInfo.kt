package app.callflow

import app.util.IdFormatter

data class ConferenceInfo(val confName: String, val ownerExtension: String, val category: ConferenceType, val conferenceId: Int) {

    /** The names the call screen reads: the conference kind, its owner's number and its name. */
    val conferenceType: ConferenceType get() = category
    val ownerNumber: String get() = ownerExtension
    val name: String get() = confName

    /**
     * The id goes through IdFormatter rather than being printed raw.
     */
    override fun toString(): String {
        return "Conf(confName=$confName, ownerExtension=$ownerExtension, category=$category, conferenceId=${IdFormatter.format(conferenceId)})"
    }
}
