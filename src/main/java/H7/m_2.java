package H7;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Function;

/**
 * The Observable operators that turn each value into a source and merge what those give, picked
 * by kind: 1 runs at most maxConcurrency of the inner sources at once, each buffered to
 * bufferSize, and stops at the first error. Each kind hands the work to RxJava's own operator.
 */
public final class m_2 extends Observable<Object> {

    private final ObservableSource<?> source;
    private final Function<?, ?> mapper;
    private final int maxConcurrency;
    private final int bufferSize;
    private final int kind;

    public m_2(ObservableSource<?> source, Function<?, ?> mapper, int maxConcurrency, int bufferSize, int kind) {
        this.source = source;
        this.mapper = mapper;
        this.maxConcurrency = maxConcurrency;
        this.bufferSize = bufferSize;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable<Object> observable = Observable.wrap((ObservableSource<Object>) source);
        switch (kind) {
            case 1:
                observable.flatMap((Function<Object, ObservableSource<Object>>) mapper, false, maxConcurrency, bufferSize)
                    .subscribe(observer);
                break;
            default:
                throw new IllegalStateException("Unknown observable kind " + kind);
        }
    }
}
