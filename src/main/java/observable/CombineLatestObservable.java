package observable;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Function;

/**
 * Emits the combiner's result each time any source emits, once every source has emitted at least
 * once; the combiner gets the latest value of each source as an array in the sources' order.
 * The sources come as an array, or as an iterable when the array is null. A nonzero delayMode
 * holds back a source's error until all sources have finished.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class CombineLatestObservable extends Observable<Object> {
    private final ObservableSource[] sources;
    private final Iterable sourceList;
    private final Function combiner;
    private final int bufferSize;
    private final int delayMode;

    public CombineLatestObservable(ObservableSource[] sources, Iterable sourceList, Function combiner, int bufferSize, int delayMode) {
        this.sources = sources;
        this.sourceList = sourceList;
        this.combiner = combiner;
        this.bufferSize = bufferSize;
        this.delayMode = delayMode;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        Observable combined;
        if (sources != null) {
            combined = delayMode != 0
                    ? Observable.combineLatestArrayDelayError(sources, combiner, bufferSize)
                    : Observable.combineLatestArray(sources, combiner, bufferSize);
        } else {
            combined = delayMode != 0
                    ? Observable.combineLatestDelayError(sourceList, combiner, bufferSize)
                    : Observable.combineLatest(sourceList, combiner, bufferSize);
        }
        combined.subscribe(observer);
    }
}
