/*
 * Handles audio-route dialog events for an AudioRouteDialogViewModel. Kind 0 forwards a chosen
 * route to the router's routeSelections subject, and any other kind logs a permission result at
 * debug level.
 */
package com.telvafen.syronor.dialer

import telecom.AudioRoute
import app.call2.AudioRouter as CallRouter
import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

class DialerEventConsumer(
    val viewModel: AudioRouteDialogViewModel,
    val kind: Int
) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(item: Any) {
        when (kind) {
            0 -> {
                val selected = (item as Optional<AudioRoute>).orElse(null)
                // An empty Optional sends nothing, so routeSelections only receives actual routes.
                if (selected != null) {
                    (viewModel.router as CallRouter).routeSelections.onNext(selected)
                }
            }
            else -> {
                val granted = item as Boolean
                val logger = viewModel.log
                val name = AudioRouteDialogViewModel.TAG
                // The message is built and written only when the logger's minimum level lets Debug
                // through.
                if (logger.minLevel <= LogLevel.Debug) {
                    logger.writer.write(LogLevel.Debug, name, "permission granted=$granted")
                }
            }
        }
    }
}
