package app.download

import com.telvafen.myphone.proto.GenericMessage
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import okhttp3.Response

/** Reads the server's GenericMessage out of a successful response's body (TaskSupplier kind 4). */
class ResponseReader private constructor() : Function<Response, SingleSource<Any>> {
    override fun apply(response: Response): SingleSource<Any> =
        Single.just(GenericMessage.parseFrom(response.body!!.byteStream()) as Any)

    companion object {
        @JvmField
        val INSTANCE = ResponseReader()
    }
}
