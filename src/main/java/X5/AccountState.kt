package X5

/**
 * The state of one account (profile) as the diagnostics read it: the profile's guid, whether its
 * phone is registered with the server and whether the app is connected for it.
 */
data class AccountState(
    @JvmField val profileGuid: String,
    @JvmField val registered: Boolean,
    @JvmField val connected: Boolean
)
