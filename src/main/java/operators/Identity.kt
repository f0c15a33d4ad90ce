package operators

import io.reactivex.rxjava3.functions.Function

/** The identity function as an RxJava Function, e.g. as the key of distinctUntilChanged. */
object Identity {
    @JvmField
    val FUNCTION: Function<Any, Any> = Function { it }
}
