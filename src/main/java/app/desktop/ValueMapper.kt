package app.desktop

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * The flat-mapping step that SourceMapper kind 1 puts after the selected-call scope: each value
 * is handed on as a Single of itself.
 */
class ValueMapper : Function<Any, SingleSource<Any>> {

    override fun apply(value: Any): SingleSource<Any> = Single.just(value)

    companion object {
        @JvmField
        val instance = ValueMapper()
    }
}
