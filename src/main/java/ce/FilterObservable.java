package ce;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Predicate;

/**
 * A view model's stream passing only the values [predicate] accepts (RxJava's filter()). The
 * trailing variant number is kept as callers pass it.
 */
public final class FilterObservable extends Observable<Object> {

    private final Observable<Object> filtered;
    public final int variant;

    @SuppressWarnings("unchecked")
    public FilterObservable(ObservableSource<?> source, Predicate<?> predicate, int variant) {
        this.filtered = Observable.wrap((ObservableSource<Object>) source)
            .filter((Predicate<Object>) predicate);
        this.variant = variant;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        filtered.subscribe(observer);
    }
}
