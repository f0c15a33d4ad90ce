/*
 * Maps each value through source and gives back a stream. Kind 0 treats the result as an
 * Observable and returns what its U(1) returns. Kind 1 treats it as a Completable given Unit as
 * its result, kind 2 as a PublisherLike, and any other kind as a Single. In kinds 1 and up, a
 * result that implements ObservableConvertible converts itself; otherwise it is wrapped in
 * ObservableAdapter, with mode 3 for publishers and mode 4 for singles.
 */
package app.dispatch4

import app.adapters.ObservableAdapter
import app.functions.Mapper
import app.fusion.ObservableConvertible
import app.streams.Completable
import app.streams.PublisherLike
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Observable

class FlatMapFunction(
    val kind: Int,
    val source: (Any) -> Any
) : Mapper<Any, Any?> {

    override fun apply(result: Any): Any? {
        return when (kind) {
            0 -> (source(result) as Observable<*>).U(1)

            1 -> {
                val single: Any = (source(result) as Completable).withResult(Unit)
                // Types that can convert themselves skip the adapter; the adapter mode 4 here
                // matches the one used for Single.
                if (single is ObservableConvertible) single.toObservable() else ObservableAdapter(4, single)
            }

            2 -> {
                val p = source(result) as PublisherLike
                if (p is ObservableConvertible) (p as ObservableConvertible).toObservable() else ObservableAdapter(3, p)
            }

            else -> {
                val s = source(result) as Single<*>
                if (s is ObservableConvertible) (s as ObservableConvertible).toObservable() else ObservableAdapter(4, s)
            }
        }
    }
}
