package H7;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Function;

/**
 * The Observable operators that combine the latest values of several sources through the
 * combiner, picked by kind: 1 emits each time any source gives a value once all have given one,
 * and stops at the first error. The sources come as an array or, when that is null, as an
 * iterable. Each kind hands the work to RxJava's own operator.
 */
public final class i extends Observable<Object> {

    private final ObservableSource<?>[] sources;
    private final Iterable<? extends ObservableSource<?>> sourcesIterable;
    private final Function<? super Object[], ?> combiner;
    private final int bufferSize;
    private final int kind;

    public i(ObservableSource<?>[] sources, Iterable<? extends ObservableSource<?>> sourcesIterable,
             Function<? super Object[], ?> combiner, int bufferSize, int kind) {
        this.sources = sources;
        this.sourcesIterable = sourcesIterable;
        this.combiner = combiner;
        this.bufferSize = bufferSize;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(Observer<? super Object> observer) {
        Function<? super Object[], Object> function = (Function<? super Object[], Object>) combiner;
        switch (kind) {
            case 1:
                if (sources != null) {
                    Observable.combineLatestArray((ObservableSource<Object>[]) sources, function, bufferSize)
                        .subscribe(observer);
                } else {
                    Observable.combineLatest((Iterable<ObservableSource<Object>>) sourcesIterable, function, bufferSize)
                        .subscribe(observer);
                }
                break;
            default:
                throw new IllegalStateException("Unknown observable kind " + kind);
        }
    }
}
