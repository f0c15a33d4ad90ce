package rxops;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.observables.ConnectableObservable;

/**
 * Connects the shared source with the first observer and lets it go after the last one leaves
 * (RxJava's refCount). Hands the work to one counting stream made up front.
 */
public final class SharedObservable extends Observable<Object> {

    private final Observable<Object> counted;

    @SuppressWarnings("unchecked")
    public SharedObservable(ConnectableObservable<?> source) {
        this.counted = ((ConnectableObservable<Object>) source).refCount();
    }

    /**
     * Any other source is published first, so all observers share one subscription to it
     * (publish() with refCount()).
     */
    @SuppressWarnings("unchecked")
    public SharedObservable(io.reactivex.rxjava3.core.ObservableSource<?> source) {
        this.counted = Observable.wrap((io.reactivex.rxjava3.core.ObservableSource<Object>) source).publish().refCount();
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        counted.subscribe(observer);
    }
}
