package filters

import app.desktop.Profile
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Finds the profile whose instance id (its guid) is [id] in a profile update: the update is a
 * profile, an Optional of one, or a collection of them. [kind] names the call site (4: a PUSH
 * message). With [allowMissing] a miss gives an empty Optional (a hit an Optional of the profile);
 * without it a miss fails with NoSuchElementException and a hit gives the profile.
 */
class InstanceIdFilter(@JvmField val kind: Int, @JvmField val id: String, @JvmField val allowMissing: Boolean) :
    Function<Any, Any> {

    override fun apply(update: Any): Any {
        val candidates: Iterable<*> = when (update) {
            is Iterable<*> -> update
            is Optional<*> -> listOfNotNull(update.orElse(null))
            else -> listOf(update)
        }
        val found = candidates.firstOrNull { it is Profile && it.guid == id }
        if (allowMissing) return Optional.ofNullable(found)
        return found ?: throw NoSuchElementException("no profile with instance id $id")
    }
}
