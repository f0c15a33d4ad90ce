package app.mappers

import com.telvafen.myphone.connection.HttpException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import okhttp3.Response

/**
 * Maps an HTTP response, picked by kind. Kind 2 (the API client's posts) emits the body text of
 * a successful response and fails with HttpException carrying the status code otherwise.
 */
class ResponseMapper(val kind: Int) : Function<Response, Single<String>> {
    override fun apply(t: Response): Single<String> {
        return when (kind) {
            else -> {
                val response = t
                // use closes the response, so its connection goes back to the pool either way
                response.use {
                    if (it.isSuccessful) {
                        Single.just(it.body?.string() ?: "")
                    } else {
                        Single.error(HttpException(it.code, it.message))
                    }
                }
            }
        }
    }
}
