package app.push

/**
 * Takes a PUSH token that the messaging service reports as new.
 */
interface TokenListenerHolder {
    fun onNewToken(token: String)
}
