package ce;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;

/**
 * A view model's state stream that drops a value equal to the one before it (RxJava's
 * distinctUntilChanged()), so screens redraw only on a real change.
 */
public final class DistinctObservable extends Observable<Object> {

    private final Observable<Object> distinct;

    @SuppressWarnings("unchecked")
    public DistinctObservable(ObservableSource<?> source) {
        this.distinct = Observable.wrap((ObservableSource<Object>) source).distinctUntilChanged();
    }

    /** Runs [onNext] on each value before passing it on (RxJava's doOnNext()). */
    public final PeekObservable w(io.reactivex.rxjava3.functions.Consumer<?> onNext) {
        return new PeekObservable(this, onNext);
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        distinct.subscribe(observer);
    }
}
