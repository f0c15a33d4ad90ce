package ce;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * A view model's stream that runs a side effect on each value before passing it on (RxJava's
 * doOnNext()).
 */
public final class PeekObservable extends Observable<Object> {

    private final Observable<Object> peeked;

    @SuppressWarnings("unchecked")
    public PeekObservable(ObservableSource<?> source, Consumer<?> onNext) {
        this.peeked = Observable.wrap((ObservableSource<Object>) source)
            .doOnNext((Consumer<Object>) onNext);
    }


    /** The values shared by all subscribers, the latest replayed to a late one. */
    public final CachedObservable L() {
        return new CachedObservable(this);
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        peeked.subscribe(observer);
    }
}
