package app.reactive.observable;

import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * The streams that turn each item into a one-shot source and emit its result, picked by kind:
 * 0 concat-maps to a Maybe, 1 concat-maps to a Single, 2 switch-maps to a Maybe, 3 switch-maps to
 * a Single (a newer item drops the pending one), 4 switch-maps to another stream. Each kind hands
 * the work to RxJava's own operator.
 */
public final class MappedObservable extends Observable<Object> {

    private final ObservableSource<?> source;
    private final Function<?, ?> mapper;
    private final int kind;

    public MappedObservable(ObservableSource<?> source, Function<?, ?> mapper, int kind) {
        this.source = source;
        this.mapper = mapper;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        delegate().subscribe(observer);
    }

    @SuppressWarnings("unchecked")
    private Observable<Object> delegate() {
        Observable<Object> items = Observable.wrap((ObservableSource<Object>) source);
        switch (kind) {
            case 0:
                return items.concatMapMaybe((Function<Object, MaybeSource<Object>>) mapper);
            case 1:
                return items.concatMapSingle((Function<Object, SingleSource<Object>>) mapper);
            case 2:
                return items.switchMapMaybe((Function<Object, MaybeSource<Object>>) mapper);
            case 3:
                // A mapper may give a stream or a single value; the newest input's result is
                // followed either way.
                return items.switchMap(value -> {
                    Object result = ((Function<Object, Object>) mapper).apply(value);
                    return result instanceof ObservableSource ? (ObservableSource<Object>) result
                            : Single.wrap((SingleSource<Object>) result).toObservable();
                });
            case 4:
                return items.switchMap((Function<Object, ObservableSource<Object>>) mapper);
            default:
                throw new IllegalStateException("Unknown stream kind " + kind);
        }
    }
}
