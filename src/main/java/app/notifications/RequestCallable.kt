package app.notifications

import com.telvafen.myphone.connection.HttpException
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.Callable

/**
 * Kind 20 (TaskSupplier kind 3, a file upload): sends [request] through [client] and closes the
 * response; an answer other than 2xx fails as an HttpException.
 */
class RequestCallable(
    @JvmField val client: OkHttpClient,
    @JvmField val kind: Int,
    @JvmField val request: Request
) : Callable<Any> {
    override fun call(): Any {
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw HttpException(response.code, "upload")
            }
        }
        return Unit
    }
}
