package calls

import app.call2.ItemFactory
import io.reactivex.rxjava3.core.Single

/**
 * Starts a call through the call manager with makeCall's defaults: the mask's bits stand for the
 * arguments left out (bit 1 the name; bits 2 to 4 the image and the extras, which are then the
 * anonymous person and none).
 */
object CallStarter {
    @JvmStatic
    fun startCall(telephony: ItemFactory, number: String, name: String?, mask: Int): Single<Any> =
        ItemFactory.createItem(telephony, number, name ?: "", mask)
}
