package search

import com.telvafen.syronor.contacts.ImmutableContact
import com.telvafen.syronor.dialer.KeypadFragmentViewModel
import com.telvafen.syronor.dialer.KeypadViewState
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * The keypad's state for a typed number once its lookup answers ([kind] 25): the contact's name
 * when the number names one, else no name; the rest of [current] stays.
 */
class LookupStateUpdater(
    val current: KeypadViewState,
    val input: String,
    val model: KeypadFragmentViewModel,
    val kind: Int,
) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        val contact = (value as Optional<*>).orElse(null) as ImmutableContact?
        return current.copy(input = input, name = contact?.displayName ?: "")
    }
}
