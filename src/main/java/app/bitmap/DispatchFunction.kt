package app.bitmap

import app.call2.ContactAndConfNumber
import com.telvafen.syronor.contacts.ImmutableContact
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * One function for several streams, picked by [kind]; [owner] and [arg] are what the caller
 * captured (the order follows the callers):
 * - 25: owner is the requested number and arg the contact found for it; the emitted conference
 *   number completes the pair;
 * - 29: owner is the launcher's view model and arg the stream telling whether a mobile (GSM)
 *   call is up; each warning is passed on as present while no mobile call is up and as empty
 *   while one is, so no dialog opens over a call; an up-to-date server is no warning (empty).
 */
class DispatchFunction(private val owner: Any?, private val kind: Int, private val arg: Any?) : Function<Any, Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any = when (kind) {
        25 -> ContactAndConfNumber(
            requestedNumber = owner as String,
            contactOpt = arg as Optional<ImmutableContact>,
            confNumber = t as String
        )
        29 -> {
            val warning: Optional<*> = if (t is Optional<*>) t else if (t == app.session.ProfileWarning.UpToDate) Optional.empty<Any>() else Optional.of(t)
            (arg as Observable<Boolean>).map { mobileCallUp ->
                if (mobileCallUp) Optional.empty<Any>() else warning
            }
        }
        else -> throw IllegalArgumentException("DispatchFunction kind $kind is not known")
    }
}
