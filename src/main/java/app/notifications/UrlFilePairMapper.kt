package app.notifications

import app.net.ServerUrl
import io.reactivex.rxjava3.functions.Function
import java.io.File

/**
 * Pairs the file an attachment download will be written to with the server URL it comes from,
 * picked by kind: 0 gives Pair(url, file), so a failed URL can be told from the next one tried.
 */
class UrlFilePairMapper(val url: ServerUrl, val kind: Int) : Function<Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        0 -> Pair(url, value as File)
        else -> throw IllegalArgumentException("unknown download kind $kind")
    }
}
