package app.push

import app.dispatch4.SecureUrl

/**
 * The subscription a PUSH message belongs to: the message format version ("ver"), the
 * installation it was sent to ("inst") and the callback addresses ("f1", "f2").
 */
data class SubscriptionData(
    val version: Int,
    val instanceId: String,
    val callback: Set<SecureUrl>,
)
