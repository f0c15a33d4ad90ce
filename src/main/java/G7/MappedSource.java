package G7;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * The streams that continue a one-shot source with an Observable, picked by kind: 0 runs the
 * given Observable after a Completable completes, 1 flat-maps the value of a Maybe to an
 * Observable, 2 flat-maps the value of a Single to an Observable. Each kind hands the work to
 * RxJava's own operator.
 */
public final class MappedSource extends Observable<Object> {

    private final Object source;
    private final int kind;
    private final Object next;

    public MappedSource(Object source, int kind, Object next) {
        this.source = source;
        this.kind = kind;
        this.next = next;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        delegate().subscribe(observer);
    }

    @SuppressWarnings("unchecked")
    private Observable<Object> delegate() {
        switch (kind) {
            case 0:
                return Completable.wrap((CompletableSource) source)
                    .andThen((ObservableSource<Object>) next);
            case 1:
                return Maybe.wrap((MaybeSource<Object>) source)
                    .flatMapObservable((Function<Object, ObservableSource<Object>>) next);
            case 2:
                return Single.wrap((SingleSource<Object>) source)
                    .flatMapObservable((Function<Object, ObservableSource<Object>>) next);
            default:
                throw new IllegalStateException("Unknown stream kind " + kind);
        }
    }
}
