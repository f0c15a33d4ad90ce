package operators;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.observables.ConnectableObservable;

/**
 * A replayed stream shared by all its subscribers: it connects to the source when the first one
 * subscribes and disconnects after the last one leaves (RxJava's refCount()), so screens and view
 * models reading the same lines or routes use one upstream subscription.
 */
public final class RefCountObservable extends Observable<Object> {
    private final Observable<Object> shared;

    @SuppressWarnings("unchecked")
    public RefCountObservable(ConnectableObservable<?> source) {
        this.shared = ((ConnectableObservable<Object>) source).refCount();
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        shared.subscribe(observer);
    }
}
