/*
 * Handles both outcomes of the emergency number fetch in one Consumer. The service attaches mode 0
 * through doOnSuccess, which logs the fetched map at debug level. It attaches mode 1 through
 * doOnError, which reports the failure through the service's asserts.
 */
package app.call2

import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Consumer

class EmergencyNumbersConsumer constructor(private val service: EmergencyNumbersService, private val mode: Int) : Consumer<Any> {

    override fun accept(any: Any) {
        when (mode) {
            0 -> {
                // A value that is not a Map throws ClassCastException here.
                val numbers = any as Map<*, *>
                val logger = service.mLogger
                val tag = EmergencyNumbersService.TAG
                val level = LogLevel.Debug
                if (logger.minLevel <= level) {
                    logger.sink.log(level, tag, "Emergency numbers - $numbers")
                }
            }
            else -> {
                val e = any as Throwable
                service.mAsserts.fail(EmergencyNumbersService.TAG, "Emergency numbers fetch failed!\n$e")
            }
        }
    }
}
