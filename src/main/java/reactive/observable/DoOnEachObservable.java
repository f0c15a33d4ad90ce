package reactive.observable;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Passes the source's signals on unchanged, running a side step first for each item, for an
 * error and for completion. Hands the work to RxJava's own peek operators.
 */
public final class DoOnEachObservable extends Observable<Object> {

    private final ObservableSource<?> source;
    private final Consumer<?> onNext;
    private final Consumer<?> onError;
    private final Action onComplete;

    public DoOnEachObservable(ObservableSource<?> source, Consumer<?> onNext, Consumer<?> onError, Action onComplete) {
        this.source = source;
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable.wrap((ObservableSource<Object>) source)
            .doOnNext((Consumer<Object>) onNext)
            .doOnError((Consumer<? super Throwable>) onError)
            .doOnComplete(onComplete)
            .subscribe(observer);
    }
}
