package rxcompletable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

/**
 * An observable that emits nothing and ends when the completable ends (kind 0, the only kind the
 * code builds). Hands the work to RxJava's toObservable.
 */
public final class CompletableToObservable extends Observable<Object> {

    private final int kind;
    private final CompletableSource source;

    public CompletableToObservable(int kind, CompletableSource source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        if (kind != 0) {
            throw new IllegalStateException("Unknown observable kind " + kind);
        }
        Completable.wrap(source).toObservable().subscribe(observer);
    }
}
