package util

import io.reactivex.rxjava3.functions.Consumer
import main.ResultLauncher
import java.util.Optional

/**
 * A side step on a stream of a launcher's requests, by kind: 2 keeps each request (an Optional,
 * empty when there is none) as the launcher's pending request, so it is shown again when the
 * screen is built anew before the answer came.
 */
class LauncherFunction(private val launcher: ResultLauncher<*>, private val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            2 -> launcher.pendingResult = if (value is Optional<*>) value.orElse(null) else value
            else -> throw IllegalArgumentException("Unknown launcher function kind $kind")
        }
    }
}
