/*
 * Checks DeferredObservable built with kind 6 and an RxJava Supplier: the supplier is not called
 * at construction, is called once per subscriber, and an exception it throws reaches the
 * subscriber as onError.
 */
package app.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Supplier
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.IOException

class DeferredObservableTest {

    @Test
    fun kindSixAsksTheSupplierAnewForEachSubscriber() {
        var built = 0
        val flow = DeferredObservable(6, Supplier<ObservableSource<Any>> {
            built++
            Observable.just<Any>("a", "b")
        })
        assertEquals(0, built)
        flow.test().assertValues("a", "b").assertComplete()
        flow.test().assertValues("a", "b").assertComplete()
        assertEquals(2, built)
    }

    @Test
    fun aSupplierThatThrowsEndsTheSubscriberWithTheError() {
        val error = IOException("settings unreadable")
        val flow = DeferredObservable(6, Supplier<ObservableSource<Any>> { throw error })
        // The subscriber sees no value before the error.
        flow.test().assertNoValues().assertError(error)
    }
}
