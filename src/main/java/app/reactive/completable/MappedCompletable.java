package app.reactive.completable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * Runs a Completable for each item of a stream and completes when the stream ends: kind 0 one
 * after another (concatMapCompletable), kind 1 dropping the running one when a newer item comes
 * (switchMapCompletable). Each kind hands the work to RxJava's own operator.
 */
public final class MappedCompletable extends Completable {

    private final ObservableSource<?> source;
    private final Function<?, ?> mapper;
    private final int kind;

    public MappedCompletable(ObservableSource<?> source, Function<?, ?> mapper, int kind) {
        this.source = source;
        this.mapper = mapper;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(CompletableObserver observer) {
        Observable<Object> items = Observable.wrap((ObservableSource<Object>) source);
        Function<Object, CompletableSource> toCompletable = (Function<Object, CompletableSource>) mapper;
        (kind == 0 ? items.concatMapCompletable(toCompletable) : items.switchMapCompletable(toCompletable))
            .subscribe(observer);
    }
}
