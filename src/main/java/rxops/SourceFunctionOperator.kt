package rxops

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * A Single's value handed to [function], picked by [kind]: 3 follows the SingleSource the function
 * gives (flatMap); any other kind maps the value (map).
 */
class SourceFunctionOperator(
    private val source: SingleSource<*>,
    private val function: Function<*, *>,
    private val kind: Int,
) : Single<Any>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: SingleObserver<in Any>) {
        val upstream = Single.wrap(source as SingleSource<Any>)
        when (kind) {
            3 -> upstream.flatMap(function as Function<Any, SingleSource<Any>>)
            else -> upstream.map(function as Function<Any, Any>)
        }.subscribe(observer)
    }
}
