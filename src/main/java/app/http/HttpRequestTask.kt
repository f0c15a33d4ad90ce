package app.http

import com.telvafen.myphone.connection.HttpException
import io.reactivex.rxjava3.functions.Supplier
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Kind 10 (TaskSupplier kind 4, a GenericMessage post): sends [request] through [client] and gives
 * the response; an answer other than 2xx is closed and fails as an HttpException named after the
 * request message ([name]).
 */
class HttpRequestTask(
    @JvmField val client: OkHttpClient,
    @JvmField val request: Request,
    @JvmField val name: String,
    @JvmField val kind: Int
) : Supplier<Response> {
    override fun get(): Response {
        val response = client.newCall(request).execute()
        if (!response.isSuccessful) {
            response.close()
            throw HttpException(response.code, name)
        }
        return response
    }
}
