package app.reactive.maybe;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

/**
 * The Maybe operators that the reactive code builds through one class, picked by kind:
 * 0 completes the completable source instead of failing when the predicate accepts the error,
 * 2 maps the Maybe's value through the function to another Maybe (or a Single, or an Observable's first value), 3 does the same for a Single's
 * value; the two-argument form runs the completable first and then the Maybe. Each kind hands
 * the work to RxJava's own operator. Kind 0 is also a completable, for callers that take one.
 */
public final class ChainedMaybe extends Maybe<Object> implements CompletableSource {

    private static final int AFTER_COMPLETABLE = -1;

    private final Object source;
    private final Object other;
    private final int kind;

    public ChainedMaybe(Object source, Object other, int kind) {
        this.source = source;
        this.other = other;
        this.kind = kind;
    }

    public ChainedMaybe(MaybeSource<?> source, CompletableSource before) {
        this(source, before, AFTER_COMPLETABLE);
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super Object> observer) {
        delegate().subscribe(observer);
    }

    @Override
    public void subscribe(CompletableObserver observer) {
        delegate().ignoreElement().subscribe(observer);
    }

    @SuppressWarnings("unchecked")
    private Maybe<Object> delegate() {
        switch (kind) {
            case AFTER_COMPLETABLE:
                return Completable.wrap((CompletableSource) other).andThen((MaybeSource<Object>) source);
            case 0:
                return Completable.wrap((CompletableSource) source)
                    .onErrorComplete((Predicate<? super Throwable>) other)
                    .toMaybe();
            case 2:
                // The step may hand back a Single (Maybe.flatMapSingle) as well as a Maybe.
                return Maybe.wrap((MaybeSource<Object>) source)
                    .flatMap(value -> {
                        Object next = ((Function<Object, Object>) other).apply(value);
                        return next instanceof SingleSource
                            ? Single.wrap((SingleSource<Object>) next).toMaybe()
                            : next instanceof ObservableSource
                            ? Observable.wrap((ObservableSource<Object>) next).firstElement() : (MaybeSource<Object>) next;
                    });
            case 3:
                return Single.wrap((SingleSource<Object>) source)
                    .flatMapMaybe((Function<Object, MaybeSource<Object>>) other);
            default:
                throw new IllegalStateException("Unknown maybe kind " + kind);
        }
    }
}
