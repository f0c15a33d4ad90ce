package ce;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;

/**
 * A view model's stream shared by all its subscribers through one upstream subscription, replaying
 * the latest value to a late subscriber (RxJava's replay(1) with refCount()), so the view model's
 * kept subscription and the screen see the same results without computing them twice.
 */
public final class CachedObservable extends Observable<Object> {

    private final Observable<Object> cached;

    @SuppressWarnings("unchecked")
    public CachedObservable(ObservableSource<?> source) {
        this.cached = Observable.wrap((ObservableSource<Object>) source).replay(1).refCount();
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        cached.subscribe(observer);
    }
}
