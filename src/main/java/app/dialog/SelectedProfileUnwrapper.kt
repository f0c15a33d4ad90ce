package app.dialog

import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * The profile observer's mapping: a selected-profile emission (an Optional that the registry's
 * stream has already checked is present) becomes the profile it holds.
 */
class SelectedProfileUnwrapper : Function<Any, Any> {

    override fun apply(selected: Any): Any = (selected as Optional<*>).get()

    companion object {
        @JvmField
        val INSTANCE = SelectedProfileUnwrapper()
    }
}
