package helpers

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * One step of a chain fed by the current profile; [kind] 8 gives the chat notification's preview
 * text ([argument]) while a profile is selected, and an empty Optional when none is.
 */
class ChainStep(
    private val owner: Any,
    private val kind: Int,
    private val argument: Any
) : Function<Any, SingleSource<Any>> {

    override fun apply(value: Any): SingleSource<Any> = when (kind) {
        8 -> {
            val selected = if (value is Optional<*>) value.isPresent else true
            Single.just(if (selected) Optional.of(argument) else Optional.empty<Any>())
        }
        else -> throw IllegalStateException("Unknown chain step $kind")
    }
}
