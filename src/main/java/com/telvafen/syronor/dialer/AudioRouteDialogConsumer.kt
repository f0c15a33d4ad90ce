package com.telvafen.syronor.dialer

import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Consumer
import telecom.AudioRoute
import java.util.Optional
import app.call2.AudioRouter as AudioRouterImpl

/**
 * The audio route dialog's consumers, [kind] choosing which: 0 switches the audio to the route
 * the user picked (an empty pick does nothing), 1 logs whether the Bluetooth connect permission
 * is granted.
 */
class AudioRouteDialogConsumer(private val viewModel: AudioRouteDialogViewModel, private val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        val log = viewModel.log
        when (kind) {
            0 -> {
                val route = (value as Optional<*>).orElse(null) as AudioRoute? ?: return
                if (log.minLevel <= LogLevel.Info) {
                    log.sink.log(LogLevel.Info, AudioRouteDialogViewModel.LOG_TAG, "switching to $route")
                }
                val router = viewModel.audioRouter as AudioRouterImpl
                viewModel.disposeBag.add(router.switchTo(route).subscribe({}, { e ->
                    if (log.minLevel <= LogLevel.Error) {
                        log.sink.log(LogLevel.Error, AudioRouteDialogViewModel.LOG_TAG, "switching to $route failed - $e")
                    }
                }))
            }
            else -> {
                if (log.minLevel <= LogLevel.Debug) {
                    log.sink.log(LogLevel.Debug, AudioRouteDialogViewModel.LOG_TAG, "bluetooth connect permission granted=$value")
                }
            }
        }
    }
}
