package I7;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;

/**
 * A Single that subscribes to its source once, on the first subscriber, and hands the source's
 * outcome (its value or its error) to that subscriber and every later one: RxJava's cache
 * operator under the reactive code's own name. The emergency number list is read through it once.
 */
public final class b_2<T> extends Single<T> {

    private final Single<T> cached;

    @SuppressWarnings("unchecked")
    public b_2(SingleSource<? extends T> source) {
        this.cached = Single.wrap((SingleSource<T>) source).cache();
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        cached.subscribe(observer);
    }
}
