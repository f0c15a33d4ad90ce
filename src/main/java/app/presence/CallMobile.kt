package app.presence

/**
 * A state meaning the mobile number should be called.
 */
data class CallMobile(val number: String) : CarListState()
