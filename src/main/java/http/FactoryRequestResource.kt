package http

import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

/**
 * One HTTP request opened as the resource of a Single.using: the call is made from [factory] when
 * the resource is opened, [ResponseSource] executes it and [ResponseCloser] closes the response
 * (or cancels the call when it never answered).
 */
open class FactoryRequestResource(factory: Call.Factory, val request: Request) {
    val call: Call = factory.newCall(request)

    /** The response once [ResponseSource] has executed the call; null before that. */
    @Volatile
    var response: Response? = null
}
