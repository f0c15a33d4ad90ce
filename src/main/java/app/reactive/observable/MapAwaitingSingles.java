package app.reactive.observable;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Function;

/**
 * Maps each value of the source through the function, one value after another; where the function
 * gives a request (a Single), its result is passed on instead. Hands the work to RxJava's concatMap.
 */
public final class MapAwaitingSingles extends Observable<Object> {

    private final ObservableSource<?> source;
    private final Function<?, ?> function;

    public MapAwaitingSingles(ObservableSource<?> source, Function<?, ?> function) {
        this.source = source;
        this.function = function;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        delegate().subscribe(observer);
    }

    @SuppressWarnings("unchecked")
    private Observable<Object> delegate() {
        Observable<Object> observable = Observable.wrap((ObservableSource<Object>) source);
        return observable.concatMap(value -> {
            Object mapped = ((Function<Object, Object>) function).apply(value);
            return mapped instanceof SingleSource
                    ? Single.wrap((SingleSource<Object>) mapped).toObservable()
                    : Observable.just(mapped);
        });
    }
}
