package rxops;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Function;

/**
 * On an error of the source, continues with the stream that the function gives for that error
 * (kind 5, the only kind the code builds). Hands the work to RxJava's onErrorResumeNext.
 */
public final class ResumeOnErrorObservable extends Observable<Object> {

    private final ObservableSource<?> source;
    private final Function<?, ?> resume;
    private final int kind;

    public ResumeOnErrorObservable(ObservableSource<?> source, Function<?, ?> resume, int kind) {
        this.source = source;
        this.resume = resume;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(Observer<? super Object> observer) {
        if (kind != 5) {
            throw new IllegalStateException("Unknown resume kind " + kind);
        }
        Observable.wrap((ObservableSource<Object>) source)
            .onErrorResumeNext((Function<? super Throwable, ? extends ObservableSource<Object>>) resume)
            .subscribe(observer);
    }
}
