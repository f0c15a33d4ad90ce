package app.auth

/** Where a token is kept in the profile's settings: the preference [key]. */
class TokenStorage(val key: String) {

    /** Describes a stored token: its storage place. */
    class Descriptor(val storage: TokenStorage)
}
