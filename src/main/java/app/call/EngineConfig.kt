/*
 * Holds one snapshot of the call engine's settings as a value. The data class generates equals and
 * copy over the constructor properties only, while hashCode and toString are written by hand so
 * that they also include the fixed 200 ms tail length.
 */
package app.call

data class EngineConfig(
    val userAgent: String,
    val sipPort: Int,
    val isEchoCancellation: Boolean,
    val audioSubsystem: String,
    val isVad: Boolean,
    val micGain: Float,
    val logging: Boolean,
    val playBusyTone: Boolean,
    val useTunnelOnly: Boolean,
    val maxJbSize: Int,
    val framesPerBurst: Int,
    val enableVceTracing: Boolean,
    val enableTunnelTracing: Boolean,
    val videoCodecs: VideoCodecSettings
) {
    /**
     * Declared in the body rather than the constructor, so the generated equals ignores it;
     * because every instance carries the same 200, configs that are equal still hash alike.
     */
    private val tailLenMs = 200

    // the fixed tailLenMs takes part in the hash
    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 fold in constructor order, with tailLenMs inserted after
        // isEchoCancellation; Int fields are added directly, others through their hashCode, and
        // overflow simply wraps.
        var result = userAgent.hashCode()
        result = result * 31 + sipPort
        result = result * 31 + isEchoCancellation.hashCode()
        result = result * 31 + tailLenMs
        result = result * 31 + audioSubsystem.hashCode()
        result = result * 31 + isVad.hashCode()
        result = result * 31 + micGain.hashCode()
        result = result * 31 + logging.hashCode()
        result = result * 31 + playBusyTone.hashCode()
        result = result * 31 + useTunnelOnly.hashCode()
        result = result * 31 + maxJbSize
        result = result * 31 + framesPerBurst
        result = result * 31 + enableVceTracing.hashCode()
        result = result * 31 + enableTunnelTracing.hashCode()
        result = result * 31 + videoCodecs.hashCode()
        return result
    }

    override fun toString(): String {
        // Lists tailLenMs in the same position as the hash does, which the generated data class
        // toString would leave out.
        return "EngineConfig(userAgent=$userAgent, sipPort=$sipPort, " +
                "isEchoCancellation=$isEchoCancellation, tailLenMs=$tailLenMs, " +
                "audioSubsystem=$audioSubsystem, isVad=$isVad, micGain=$micGain, " +
                "logging=$logging, playBusyTone=$playBusyTone, useTunnelOnly=$useTunnelOnly, " +
                "maxJbSize=$maxJbSize, framesPerBurst=$framesPerBurst, " +
                "enableVceTracing=$enableVceTracing, enableTunnelTracing=$enableTunnelTracing, " +
                "videoCodecs=$videoCodecs)"
    }
}
