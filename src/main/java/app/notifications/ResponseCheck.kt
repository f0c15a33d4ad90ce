package app.notifications

import com.telvafen.myphone.connection.HttpException
import io.reactivex.rxjava3.functions.Consumer
import okhttp3.Response

/**
 * The checks run on a server's answer, by [kind]: 2 (the server probe, ActionSupplier kind 19)
 * lets a successful HTTP response through and fails any other with its status code.
 */
class ResponseCheck(@JvmField val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            2 -> {
                val response = value as Response
                if (!response.isSuccessful) {
                    throw HttpException(response.code, response.request.url.encodedPath)
                }
            }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
