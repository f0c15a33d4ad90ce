package ce;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Function;

/**
 * A view model's stream mapped value by value through [mapper] (RxJava's map()). The trailing
 * variant number that callers pass is kept as they pass it; every variant maps the same way.
 */
public final class MapObservable extends Observable<Object> {

    private final Observable<Object> mapped;
    public final int variant;

    @SuppressWarnings("unchecked")
    public MapObservable(ObservableSource<?> source, Function<?, ?> mapper, int variant) {
        this.mapped = Observable.wrap((ObservableSource<Object>) source)
            .map((Function<Object, Object>) mapper);
        this.variant = variant;
    }

    /** The mapped values shared by all subscribers, the latest replayed to a late one. */
    public final CachedObservable L() {
        return new CachedObservable(this);
    }

    /** The mapped values, each one different from the one before (distinctUntilChanged()). */
    public final DistinctObservable r() {
        return new DistinctObservable(this);
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        mapped.subscribe(observer);
    }
}
