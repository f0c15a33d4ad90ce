package H7;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Function;

/**
 * The Observable operators that pass each value (or an error) through a function, picked by
 * kind: 1 switches to the newest source that the function gives, 2 maps each value, 3 groups the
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
                return observable.map((Function<Object, Object>) function);
            case 3:
                return (Observable<Object>) (Observable<?>) observable.groupBy((Function<Object, Object>) function);
            case 5:
                return observable.onErrorReturn((Function<Throwable, Object>) function);
            default:
                throw new IllegalStateException("Unknown observable kind " + kind);
        }
    }
}
