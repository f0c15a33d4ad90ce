package core

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/** Steps the dialer's call actions share. */
object CoreFunctions {
    /**
     * The current profile out of its Optional; without a profile the stream is empty, so a call
     * waiting on it is not started.
     */
    @JvmField
    val profileCheck: Function<Any, MaybeSource<Any>> = Function { profile ->
        val optional = profile as Optional<*>
        if (optional.isPresent) Maybe.just(optional.get()) else Maybe.empty()
    }
}
