package app.chat2

/**
 * The first request for a chat's messages (the opening page): emitted once per message store,
 * before any request for older or newer messages; every holder uses the one [INSTANCE].
 */
class InitialRequest private constructor() {
    override fun toString(): String = "InitialRequest"

    companion object {
        @JvmField
        val INSTANCE = InitialRequest()
    }
}
