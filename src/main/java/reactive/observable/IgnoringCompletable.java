/*
 * Turns an observable source into a completable that signals only its end, for callers that wait
 * on a stream without needing its items.
 */
package reactive.observable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

/** Completes when the observable ends, dropping its items (RxJava's ignoreElements). */
public final class IgnoringCompletable extends Completable {

    private final ObservableSource<?> source;

    public IgnoringCompletable(ObservableSource<?> source) {
        this.source = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(CompletableObserver observer) {
        // Wrapping gives a plain source Observable's operators; an error passes through unchanged.
        Observable.wrap((ObservableSource<Object>) source).ignoreElements().subscribe(observer);
    }
}
