package H7;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * Maps each value of an Observable to a completable and completes when the source and all of
 * them have; hands the work to RxJava's flatMapCompletable.
 */
public final class N_2 extends Completable {

    private final ObservableSource<?> source;
    private final Function<?, ?> mapper;

    public N_2(ObservableSource<?> source, Function<?, ?> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(CompletableObserver observer) {
        Observable.wrap((ObservableSource<Object>) source)
            .flatMapCompletable((Function<Object, CompletableSource>) mapper)
            .subscribe(observer);
    }
}
