package app.dialog

import com.telvafen.syronor.Logger
import io.reactivex.rxjava3.functions.Consumer

/**
 * Writes the values of a stream to the log. Kind 1: the parking service's state at debug level.
 */
class ParkingStateLogger(val log: Logger, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        log.d(app.callflow.ParkingService.TAG) { "parkings = $value" }
    }
}
