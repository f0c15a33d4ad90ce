package app.session

import com.google.protobuf.CodedInputStream
import com.telvafen.myphone.proto.GenericMessage
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import java.io.BufferedInputStream
import java.io.ByteArrayInputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * The server's event stream of one connection: runs the long-lived GET [call] on the HTTP client's threads and emits each
 * GenericMessage of its body as it arrives. The body is a run of length-delimited messages (a
 * varint byte count, then that many bytes of the message), protobuf's framing for a stream of
 * messages. Disposing cancels the call. The stream lasts as long as the session, so its ending is a
 * failure (the subscriber's error path logs in again). Kind 0 is the only kind.
 */
class EventStreamSource(
    val call: Call,
    val instanceId: Int,
    val kind: Int
) : ObservableOnSubscribe<GenericMessage> {

    override fun subscribe(emitter: ObservableEmitter<GenericMessage>) {
        emitter.setCancellable { call.cancel() }
        // the call runs on the HTTP client's threads, so subscribing (on the main thread) does not wait on the stream
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // after a dispose the cancelled call's error goes nowhere
                emitter.tryOnError(e)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use {
                        if (!response.isSuccessful) {
                            throw IOException("[$instanceId] notification stream: server returned error ${response.code}")
                        }
                        // buffered, so the end check waits for the next byte instead of reading none as the end
                        val input = CodedInputStream.newInstance(BufferedInputStream(response.body!!.byteStream()))
                        while (!emitter.isDisposed && !input.isAtEnd()) {
                            val size = input.readRawVarint32()
                            emitter.onNext(GenericMessage.parseFrom(ByteArrayInputStream(input.readRawBytes(size))))
                        }
                    }
                    emitter.tryOnError(IOException("[$instanceId] notification stream: the server ended the stream"))
                } catch (e: Exception) {
                    emitter.tryOnError(e)
                }
            }
        })
    }
}
