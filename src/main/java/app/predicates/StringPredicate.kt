package app.predicates

import io.reactivex.rxjava3.functions.Predicate

/**
 * A filter step chosen by [kind], holding the value it compares against. Kind 5 passes the
 * settings keys equal to [value] (a boolean setting's flow only reacts to changes of its own key);
 * [negate] turns the test around.
 */
class StringPredicate(
    @JvmField val kind: Int,
    @JvmField val value: Any?,
    @JvmField val negate: Boolean,
) : Predicate<Any> {

    override fun test(t: Any): Boolean = when (kind) {
        5 -> (t == value) != negate
        else -> throw IllegalStateException("unknown predicate kind $kind")
    }
}
