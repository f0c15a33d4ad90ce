package app.callflow

/**
 * What the connected server supports, kept with the session (ConnectionData.features) and read by
 * the screens: localized error texts, voicemail, contact flags, reverse lookup, the extended
 * contact filters and queues. Servers the app accepts (version 20 and up, see ConnectionConsumer)
 * support all of them, which is [DEFAULT].
 */
data class ForwardState(
    val localizedErrors: Boolean = true,
    val voicemailEnabled: Boolean = true,
    val contactFlag: Boolean = true,
    val reverseLookupEnabled: Boolean = true,
    val extendedFilters: Boolean = true,
    val queuesEnabled: Boolean = true,
    val queuesLicensed: Boolean = true,
    /** Choosing the outbound caller ID (ActionSupplier kind 27). */
    val callerIdSelection: Boolean = true,
    /** The newer contact lookup request (ActionSupplier kind 5). */
    val newContactLookup: Boolean = true,
    /** Whether the user may dial any external number (CallStateHolder's external line lookup). */
    val dialExternalUser: Boolean = true,
    /** Whether a voicemail file is asked for by id alone, its file name left out (VoicemailsRequestFunction). */
    val skipFileName: Boolean = false,
) {
    companion object {
        @JvmField
        val DEFAULT = ForwardState()
    }

    /** The flags as the presence list reads them (GroupMemberMapper kind 0). */
    fun getFlags(): ForwardState = this

    /** Whether the voicemail feature is on, under the presence list's name for it. */
    val callFeatureEnabled: Boolean get() = voicemailEnabled

    /** Whether the server supports everything (the default set), so the default status icons apply. */
    val isDefault: Boolean get() = this == DEFAULT
}
