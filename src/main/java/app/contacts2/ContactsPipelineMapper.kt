/*
 * Mapping step for a contact repository's reactive pipelines, chosen by kind. Kind 0 turns a
 * connected state into a stream of phonebook permissions, combined by ExtensionStateCombiner from
 * the controller's phone states. Any other kind turns a (search text, enrich flag) pair into a
 * server search limited to extensions.
 */
package app.contacts2

import app.session.ConnectedState
import io.reactivex.rxjava3.functions.Function

class ContactsPipelineMapper(
    val owner: ContactRepository,
    val kind: Int
) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        when (kind) {
            // switchMap drops the combination for the previous phone state as soon as a new state
            // arrives.
            0 -> return (t as ConnectedState).let { owner.myPhoneController.getMyPhoneStates().switchMap(ExtensionStateCombiner(it)) }
            else -> {
                val param = t as Pair<*, *>
                val searchValue = param.first as String
                val shouldEnrich = param.second as Boolean
                val searchParams =
                    SearchParams(shouldEnrich, 1, setOf(ContactSource.Extension), searchValue, true, false, true, true, "", 1)
                return owner.requestServerContacts(searchParams, 0).map(ContactSelector.RESPONSE_MAPPER).map(ContactSelector.RESULT_MAPPER)
            }
        }
    }
}
