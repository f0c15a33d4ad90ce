package signin

/**
 * Stand-in for Play services' sign-in options (com.google.android.gms.signin.SignInOptions, not
 * served here): the options a client's sign-in starts with; DEFAULT asks for nothing extra.
 */
class SignInOptions private constructor(
    @JvmField val offlineAccessRequested: Boolean,
    @JvmField val idTokenRequested: Boolean,
) {
    companion object {
        @JvmField
        val DEFAULT = SignInOptions(offlineAccessRequested = false, idTokenRequested = false)
    }
}
