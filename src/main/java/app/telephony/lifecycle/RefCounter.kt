package app.telephony.lifecycle

/**
 * A shared resource that counts its users: each [init] adds one, each [release] takes one off;
 * the reason names the caller for the mismatch report.
 */
interface RefCounter {
    fun init()

    fun init(reason: String)

    fun release()

    fun release(reason: String)
}
