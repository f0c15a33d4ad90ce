package H7;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Function;

/**
 * The Observable operators that pass each value (or an error) through a function, picked by
 * kind: 1 switches to the newest source that the function gives, 2 maps each value (to the result
 * of the Single it gives, if it gives one), 3 groups the
 * values by the key that the function gives, 5 replaces an error with the value that the function
 * gives for it and ends. Each kind hands the work to RxJava's own operator.
 */
public final class L_2 extends Observable<Object> {

    private final ObservableSource<?> source;
    private final Function<?, ?> function;
    private final int kind;

    public L_2(ObservableSource<?> source, Function<?, ?> function, int kind) {
        this.source = source;
        this.function = function;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        delegate().subscribe(observer);
    }

    @SuppressWarnings("unchecked")
    private Observable<Object> delegate() {
        Observable<Object> observable = Observable.wrap((ObservableSource<Object>) source);
        switch (kind) {
            case 1:
                return observable.switchMap((Function<Object, ObservableSource<Object>>) function);
            case 2:
                // where the function gives a request (a Single, as the chat screen's menu actions do),
                // its result, one value after another
                return observable.concatMap(value -> {
                    Object mapped = ((Function<Object, Object>) function).apply(value);
                    return mapped instanceof SingleSource
                            ? Single.wrap((SingleSource<Object>) mapped).toObservable()
                            : Observable.just(mapped);
                });
            case 3:
                return (Observable<Object>) (Observable<?>) observable.groupBy((Function<Object, Object>) function);
            case 5:
                return observable.onErrorReturn((Function<Throwable, Object>) function);
            default:
                throw new IllegalStateException("Unknown observable kind " + kind);
        }
    }
}
