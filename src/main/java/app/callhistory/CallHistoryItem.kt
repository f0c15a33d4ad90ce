/*
 * Holds one call-history entry as an immutable value: the other party's numbers and names, its
 * contact channels, the start time and duration, what the user may do with the entry, and an
 * optional quality summary and handling status.
 */
package app.callhistory

/**
 * Only duration, qualityReport and dealingStatus may be null. startTime and duration are kept as
 * strings, so any parsing is left to the code that reads them.
 */
data class CallHistoryItem(
        val id: Int,
        val partyNumber: String,
        val partyViaNumber: String,
        val extension: String,
        val bridgeNumber: String,
        val type: CallHistoryType2,
        val startTime: String,
        val duration: String?,
        val extendedName: String,
        val firstName: String,
        val lastName: String,
        val initials: String,
        val pictureUrl: String,
        val viaPartyName: String,
        val mobile: String,
        val email: String,
        val chatAddress: String,
        val smsNumber: String,
        val vmailNumber: String,
        val isVoicemail: Boolean,
        val canBeCalled: Boolean,
        val canEditBeforeCall: Boolean,
        val canAddToPhonebook: Boolean,
        val canBlock: Boolean,
        val qualityReport: QualitySummary?,
        val canRequestQuality: Boolean,
        val dealingStatus: CallHistoryStatus?
)
