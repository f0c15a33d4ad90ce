package account

/** The account the app is signed in with, as the media source reads its session. */
interface AccountInfo {
    /** The server session id sent as the MyPhoneSession header; null or empty when signed out. */
    fun sessionToken(): String?
}

/** Gives the account currently signed in, or null when there is none. */
interface AccountSource {
    fun currentAccount(): AccountInfo?
}
