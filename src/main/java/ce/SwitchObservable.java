package ce;

import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

/**
 * A view model's request stream where each new request switches to the inner source [mapper] makes
 * of it, dropping the previous one (RxJava's switchMap() family). The inner source may be an
 * observable, a single, a maybe or a completable; [kind] is kept as callers pass it, and
 * [delayErrors] holds inner errors back until the sources end.
 */
public final class SwitchObservable extends Observable<Object> {

    public final int kind;
    private final Observable<Object> switched;

    @SuppressWarnings("unchecked")
    public SwitchObservable(int kind, ObservableSource<?> source, Function<?, ?> mapper, boolean delayErrors) {
        this.kind = kind;
        Function<Object, Object> map = (Function<Object, Object>) mapper;
        Function<Object, ObservableSource<Object>> inner = value -> toObservable(map.apply(value));
        Observable<Object> upstream = Observable.wrap((ObservableSource<Object>) source);
        this.switched = delayErrors ? upstream.switchMapDelayError(inner) : upstream.switchMap(inner);
    }

    @SuppressWarnings("unchecked")
    private static Observable<Object> toObservable(Object inner) {
        if (inner instanceof ObservableSource) {
            return Observable.wrap((ObservableSource<Object>) inner);
        }
        if (inner instanceof SingleSource) {
            return Single.wrap((SingleSource<Object>) inner).toObservable();
        }
        if (inner instanceof MaybeSource) {
            return Maybe.wrap((MaybeSource<Object>) inner).toObservable();
        }
        return Completable.wrap((CompletableSource) inner).toObservable();
    }

    /** Runs [onNext] on each value before passing it on (RxJava's doOnNext()). */
    public final PeekObservable w(Consumer<?> onNext) {
        return new PeekObservable(this, onNext);
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        switched.subscribe(observer);
    }
}
