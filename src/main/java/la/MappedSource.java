package la;

import ce.CachedObservable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Function;

/**
 * A view model's stream that turns each value of [source] into the one-shot source [mapper] makes
 * of it and emits its result, picked by [kind] as G7.MappedObservable's kinds (3: switch-maps to
 * a Single, a newer value drops the pending one).
 */
public final class MappedSource extends Observable<Object> {

    private final Observable<Object> mapped;

    public MappedSource(ObservableSource<?> source, int kind, Function<?, ?> mapper) {
        this.mapped = new G7.MappedObservable(source, mapper, kind);
    }

    /** The results shared by all subscribers, the latest replayed to a late one (replay(1).refCount()). */
    public final CachedObservable L() {
        return new CachedObservable(this);
    }


    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        mapped.subscribe(observer);
    }
}
