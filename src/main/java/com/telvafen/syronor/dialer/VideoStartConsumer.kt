/*
 * Applies one side effect to a single call connection for each value it receives, chosen by kind.
 * Kinds 0 and 1 set the connection's mute from a Boolean, and any other kind starts video
 * transmission. DialerTransforms kind 19 uses kind 0 on the first pair of audio and mute events.
 */
package com.telvafen.syronor.dialer

import app.call.CallContainer
import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Consumer
import app.call2.CallAttributes
import app.call2.CallConnection
import app.call2.CallState2
import app.call2.SessionSource

class VideoStartConsumer : Consumer<Any> {

    @JvmField
    val target: SessionSource

    @JvmField
    val kind: Int

    constructor(target: SessionSource, kind: Int) {
        this.target = target
        this.kind = kind
    }

    override fun accept(input: Any) {
        when (kind) {
            0 -> {
                val (call, video) = input as Pair<CallAttributes, Boolean>
                // Only this kind checks the attributes before muting; kind 1 below sets mute
                // unconditionally.
                if (call.canMute) {
                    (target as CallConnection).setMuted(!video)
                }
            }
            1 -> (target as CallConnection).setMuted(!(input as Boolean))
            else -> {
                // The state is only checked by the cast; any input that is not a CallState2 throws
                // before any video work.
                input as CallState2
                val connection = target as CallConnection
                // The video configuration is reapplied before transmission starts, and this
                // happens even when no controller exists.
                connection.updateVideo(connection.videoConfig)
                val debug = LogLevel.Debug
                val logger = connection.logger
                if (logger.level.compareTo(debug) <= 0) {
                    logger.writer.log(debug, CallConnection.TAG, "startVideoTransmission")
                }
                // With no controller, nothing else happens after the update and the debug log.
                val controller = connection.callController()
                if (controller != null) {
                    val container = controller as CallContainer
                    val call = container.call
                    if (call != null) {
                        call.startVideoTransmission()
                    } else {
                        // No native call attached yet, so the request is only logged
                        val warning = LogLevel.Warning
                        val containerLogger = container.logger
                        if (containerLogger.level.compareTo(warning) <= 0) {
                            containerLogger.writer.log(warning, CallContainer.TAG, "startVideoTransmission is ignored")
                        }
                    }
                }
            }
        }
    }

}
