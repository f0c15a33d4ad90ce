/*
 * Updates presence on a shared contact list. Kind 0 checks that its input is a Boolean and returns
 * listState unchanged. Any other kind reads a map of GroupMemberInfo keyed by contact identifier,
 * replaces changed contacts in place and returns whether any changed.
 */
package app.contacts2

import app.presence.GroupMemberInfo
import io.reactivex.rxjava3.functions.Function

class ContactStatusMapper(
    val listState: MutableContactState,
    val kind: Int
) : Function<Any, Any> {

    override fun apply(allStatuses: Any): Any {
        when (kind) {
            0 -> {
                allStatuses as Boolean
                return listState
            }
            else -> {
                // Copies the latest presence status onto every contact that supports it.
                @Suppress("UNCHECKED_CAST")
                val statuses = allStatuses as Map<String, GroupMemberInfo>
                val iterator = listState.contacts.listIterator()
                var updated = false

                while (iterator.hasNext()) {
                    val contact = iterator.next()
                    if (!contact.contactType.supportsPresence()) continue

                    val newStatus = statuses[contact.uniqueIdentifier]
                    // A contact missing from the map gets a null status; equal statuses are left
                    // alone, so applying the same map twice returns false the second time.
                    if (contact.status != newStatus?.status) {
                        iterator.set(contact.copy(status = newStatus?.status))
                        updated = true
                    }
                }
                return updated
            }
        }
    }
}
