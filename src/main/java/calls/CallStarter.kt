package calls

import app.call2.Telephony
import io.reactivex.rxjava3.core.Single

/**
 * Starts a call through the call manager with makeCall's defaults: the mask's bits stand for the
 * arguments left out (bit 1 the name; bits 2 to 4 the image and the extras, which are then the
 * anonymous person and none).
 */
object CallStarter {
    @JvmStatic
    fun startCall(telephony: Telephony, number: String, name: String?, mask: Int): Single<Any> =
        Telephony.makeCall(telephony, number, name ?: "", mask)
}
