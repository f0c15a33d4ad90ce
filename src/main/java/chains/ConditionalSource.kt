package chains

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Predicate

/**
 * The items of [source] that [predicate] lets through (RxJava's filter()). The kind is kept for
 * the callers' form.
 */
class ConditionalSource(source: Observable<*>, predicate: Predicate<Any>, private val kind: Int) : Observable<Any>() {
    @Suppress("UNCHECKED_CAST")
    private val filtered: Observable<Any> = (source as Observable<Any>).filter(predicate)

    override fun subscribeActual(observer: Observer<in Any>) {
        filtered.subscribe(observer)
    }
}
