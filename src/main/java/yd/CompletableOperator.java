package yd;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;

/**
 * A view model's work on each value of [source]: the Completable [mapper] makes of it is run,
 * picked by [kind]: 7 switches to the newest value's work, dropping the one still running
 * (RxJava's switchMapCompletable). It completes when the source does.
 */
public final class CompletableOperator extends Completable {

    private final Completable work;

    @SuppressWarnings("unchecked")
    public CompletableOperator(ObservableSource<?> source, int kind, Function<?, ?> mapper) {
        Observable<Object> values = Observable.wrap((ObservableSource<Object>) source);
        Function<Object, CompletableSource> step = (Function<Object, CompletableSource>) mapper;
        switch (kind) {
            case 7:
                this.work = values.switchMapCompletable(step);
                break;
            default:
                throw new IllegalStateException("Unknown completable kind " + kind);
        }
    }

    /** Subscribes for the work alone; the subscription is returned to be disposed. */
    public final Disposable o() {
        return subscribe();
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        work.subscribe(observer);
    }
}
