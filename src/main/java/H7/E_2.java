package H7;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

/**
 * The first value of an Observable as a Maybe (empty when the source ends without one); hands the
 * work to RxJava's firstElement.
 */
public final class E_2 extends Maybe<Object> {

    private final ObservableSource<?> source;

    public E_2(ObservableSource<?> source) {
        this.source = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(MaybeObserver<? super Object> observer) {
        Observable.wrap((ObservableSource<Object>) source).firstElement().subscribe(observer);
    }
}
