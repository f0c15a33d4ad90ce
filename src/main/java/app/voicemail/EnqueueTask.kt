package app.voicemail

import app.dialog.ChangeListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * The answer to an enqueued request; kind picks the owner. Kind 18: a queued request
 * (ChangeListener) gets the response, or the failure, including one its response handler throws.
 * The response is closed once handled.
 */
class EnqueueTask(private val kind: Int, private val owner: Any) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        (owner as ChangeListener).onError(e)
    }

    override fun onResponse(call: Call, response: Response) {
        val listener = owner as ChangeListener
        response.use {
            try {
                listener.onResponse(it)
            } catch (e: IOException) {
                listener.onError(e)
            }
        }
    }
}
