package http

import io.reactivex.rxjava3.functions.Consumer

/** Closes the request resource when the using operator ends: the response body, or the unfinished call. */
class ResponseCloser private constructor() : Consumer<FactoryRequestResource> {

    override fun accept(resource: FactoryRequestResource) {
        val response = resource.response
        if (response != null) {
            response.close()
        } else {
            resource.call.cancel()
        }
    }

    companion object {
        @JvmField
        val INSTANCE = ResponseCloser()
    }
}
