package web

/** The SIP account of a profile as the call flow passes it on: server host, user, auth id and password. */
data class SipAccount(
    val host: String,
    val userName: String,
    val authId: String,
    val password: String,
)
