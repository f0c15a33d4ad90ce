package app.download

import io.reactivex.rxjava3.functions.Consumer
import okhttp3.Response

/** Closes a response once its body has been read or the read has failed (TaskSupplier kind 4). */
class ResponseDisposer private constructor() : Consumer<Response> {
    override fun accept(response: Response) {
        response.close()
    }

    companion object {
        @JvmField
        val INSTANCE = ResponseDisposer()
    }
}
