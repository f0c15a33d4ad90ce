package com.telvafen.syronor.dialer

import io.reactivex.rxjava3.functions.Function

/**
 * Call stream mappers, by kind. Kind 1 gives [value] (the current call, an Optional) again on each
 * update of that call, so followers of the current call see its changes.
 */
class CallMappers(private val kind: Int, private val value: Any) : Function<Any, Any> {
    override fun apply(update: Any): Any = value
}
