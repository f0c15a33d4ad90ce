package features

import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider

/**
 * The component's JSON parsing block (provider 123), built like the image optimizer beside it
 * from the schedulers it works on and the logger it reports to.
 */
class JsonParserBlock(val schedulers: SchedulerProvider, val log: Logger) {
    companion object {
        @JvmField
        val TAG = "Dialer." + "JsonParserBlock"
    }
}
