package H7;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

/**
 * A Completable that drops every value of the source and ends (or fails) when the source does.
 * Hands the work to RxJava's own ignoreElements.
 */
public final class W_2 extends Completable {

    private final ObservableSource<?> source;

    public W_2(ObservableSource<?> source) {
        this.source = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(CompletableObserver observer) {
        Observable.wrap((ObservableSource<Object>) source).ignoreElements().subscribe(observer);
    }
}
