/*
 * Provides four fixed Rx mapping functions, chosen by an integer kind. They map to Unit, to a
 * String, to a non-empty flag, or from an optional RecyclerSelection to a stream of whether
 * anything is selected.
 */
package app.selection

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Stateless mapping functions; [kind] selects which mapping is applied.
 */
class SelectionMapper(private val kind: Int) : Function<Any, Any> {
    override fun apply(input: Any): Any = when (kind) {
        0 -> Unit
        1 -> (input as CharSequence).toString()
        2 -> (input as Set<*>).isNotEmpty()
        else -> {
            val optional = input as Optional<*>
            // An empty optional falls back to a single false emission. Otherwise each selection
            // change maps through NOT_EMPTY.
            val tracker = (if (optional.isPresent) optional.get() else null) as RecyclerSelection?
            tracker?.observeSelection()?.map(NOT_EMPTY) ?: Observable.just(false)
        }
    }

    companion object {
        val TO_UNIT = SelectionMapper(0)
        val TO_STRING = SelectionMapper(1)
        val NOT_EMPTY = SelectionMapper(2)
        val SELECTED_TRACKER = SelectionMapper(3)
    }
}
