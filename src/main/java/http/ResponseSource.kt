package http

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import okhttp3.Response

/** Executes the opened request resource's call and gives its response (the using operator's body). */
class ResponseSource private constructor() : Function<FactoryRequestResource, Single<Response>> {

    override fun apply(resource: FactoryRequestResource): Single<Response> =
        Single.fromCallable {
            val response = resource.call.execute()
            resource.response = response
            response
        }

    companion object {
        @JvmField
        val INSTANCE = ResponseSource()
    }
}
