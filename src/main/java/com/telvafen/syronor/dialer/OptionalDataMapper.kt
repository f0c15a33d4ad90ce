package com.telvafen.syronor.dialer

import io.reactivex.rxjava3.functions.Function

/**
 * Maps each value of a stream to the [data] it was built with; [kind] 2 is the profile stream's
 * use (ProfileMappers kind 28): every update of a profile re-emits the Optional that holds it, so
 * readers of the profile see it again after each change.
 */
class OptionalDataMapper(val kind: Int, val data: Any) : Function<Any, Any> {
    override fun apply(value: Any): Any = data
}
