package app.lookup

import app.contacts2.LookupService2
import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.myphone.proto.RequestExactMatch
import com.telvafen.myphone.proto.ResponseExactMatch
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Turns the server's answer to a batch exact-match request into the lookup's result map. The
 * answers come in the order of [requests], one per pattern of [patterns]: a found contact is
 * converted and cached, a miss is cached as an empty Optional, so neither is asked again. The
 * found contacts are added to [resolved] (which already holds the cached ones) and that map is
 * the result. [contactFlag] is the session's feature flag the lookup was started with.
 */
class BatchMatchMapper(
    val requests: List<RequestExactMatch>,
    val patterns: List<String>,
    val service: LookupService2,
    val contactFlag: Boolean,
    val resolved: MutableMap<String, Any?>
) : Function<Any, Any> {

    override fun apply(value: Any): Any {
        val results = (value as GenericMessage).batchExactMatchResult.resultList
        for (index in patterns.indices) {
            val pattern = patterns[index]
            val result = results.getOrNull(index) as ResponseExactMatch?
            val contact = if (result != null && result.hasContact()) {
                Optional.of(service.contactsService.toImmutableContact(result.contact))
            } else {
                Optional.empty()
            }
            service.cache.putContact(pattern, contact)
            if (contact.isPresent) {
                resolved[pattern] = contact.get()
            }
        }
        return resolved
    }
}
