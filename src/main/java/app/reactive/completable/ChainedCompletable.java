package app.reactive.completable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

/**
 * The Completable operators that take a source and one more piece, picked by kind: 0 runs the
 * completable in argument after the source, 1 runs the action in argument once the source ends or is disposed,
 * 2 runs the action in argument when the subscription is disposed, 3 hands the consumer in argument null on
 * completion or the error on failure, 4 maps the Maybe's value through the function in argument to a
 * completable, 5 resumes a failed source with the completable the function in argument makes from the
 * error, 6 does the same for a Single. Each kind hands the work to RxJava's own operator.
 */
public final class ChainedCompletable extends Completable {

    private final Object source;
    private final int kind;
    public final Object argument;

    public ChainedCompletable(Object source, int kind, Object argument) {
        this.source = source;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        delegate().subscribe(observer);
    }

    @SuppressWarnings("unchecked")
    private Completable delegate() {
        switch (kind) {
            case 0:
                return Completable.wrap((CompletableSource) source).andThen((CompletableSource) argument);
            case 1:
                return Completable.wrap((CompletableSource) source).doFinally((Action) argument);
            case 2:
                return Completable.wrap((CompletableSource) source).doOnDispose((Action) argument);
            case 3:
                return Completable.wrap((CompletableSource) source).doOnEvent((Consumer<? super Throwable>) argument);
            case 4:
                return Maybe.wrap((MaybeSource<Object>) source)
                    .flatMapCompletable((Function<Object, CompletableSource>) argument);
            case 5:
                return Completable.wrap((CompletableSource) source)
                    .onErrorResumeNext((Function<? super Throwable, ? extends CompletableSource>) argument);
            case 6:
                return Single.wrap((SingleSource<Object>) source)
                    .flatMapCompletable((Function<Object, CompletableSource>) argument);
            default:
                throw new IllegalStateException("Unknown completable kind " + kind);
        }
    }
}
