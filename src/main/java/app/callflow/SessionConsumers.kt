package app.callflow

import app.desktop.Profile
import app.shared.ControllerObservables
import com.telvafen.myphone.proto.GenericMessage
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

/**
 * The session ref counter's consumers of server messages with the active profile. Kind 0: a
 * message carrying this user's info keeps the profile's picture url in step with the contact
 * image it names (resolved against the session's base url).
 */
class SessionConsumers(private val counter: SessionRefCounter, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        val pair = value as Pair<*, *>
        val message = pair.first as GenericMessage
        val profile = (pair.second as Optional<*>).orElse(null) as Profile? ?: return
        if (!message.hasMyInfo()) return
        val image = message.myInfo.contactImage
        val url = if (image.isEmpty()) "" else ControllerObservables.resolveUrl(counter.controller, image) ?: image
        profile.edit(KeyMatcher(url, 5))
    }
}
