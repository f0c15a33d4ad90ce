package app.call

/** The SIP core's settings as one number comes in: the ringing timeout in ms (see QualityConfig). */
data class CoreConfig(val ringingTimeout: Int)
