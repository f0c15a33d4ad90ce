package app.callhistory

import app.selection.Identifiable

/**
 * One row of the call history list. The id comes from Identifiable and keys selection; the
 * nullable search fields are skipped when filtering rather than treated as non-matching text.
 */
data class CallHistoryPresentationItem(
    override val id: Int,
    val displayName: String,
    val extendedNameForSearch: String?,
    val firstNameForSearch: String?,
    val lastNameForSearch: String?,
    val viaDisplayName: String,
    val partyNumber: String,
    val viaNumber: String?,
    val extension: String,
    val bridgeNumber: String,
    val callTime: String,
    val icon: Int,
    val pictureUrl: String,
    val initials: String,
    val mobile: String,
    val email: String,
    val chatAddress: String,
    val smsNumber: String,
    val vmailNumber: String,
    val canBeCalled: Boolean,
    val canEditBeforeCall: Boolean,
    val canAddToPhonebook: Boolean,
    val canBlock: Boolean,
    val qualityReport: QualitySummary?,
    val canRequestQuality: Boolean,
    val dealingStatus: CallHistoryStatus?
) : Identifiable {
    /** The call's id as the list, its adapter and its actions read it. */
    @JvmField
    val itemId: Int = id

    /** How far the queue call has been dealt with, as the status menu reads it. */
    val status: CallHistoryStatus? get() = dealingStatus
}
