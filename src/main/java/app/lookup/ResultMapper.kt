package app.lookup

import app.contacts2.RemoteContactLookup
import app.contacts2.RequestParams
import com.telvafen.myphone.proto.GenericMessage
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Turns a server answer into the lookup's result, picked by kind: 4 takes the answer to one
 * exact-match request for [arg]'s number; a found contact is converted, and found or not the
 * outcome is cached under the number so it is not asked again. The result is an Optional contact.
 */
class ResultMapper(val owner: Any?, val kind: Int, val arg: Any?) : Function<Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        4 -> {
            val service = (owner as RemoteContactLookup).lookupService
            val params = arg as RequestParams
            val result = (value as GenericMessage).exactMatchResponse
            val contact = if (result != null && result.hasContact()) {
                Optional.of(service.contactsService.toImmutableContact(result.contact))
            } else {
                Optional.empty()
            }
            service.cache.putContact(params.number, contact)
            contact
        }
        else -> throw IllegalArgumentException("unknown mapper kind $kind")
    }
}
