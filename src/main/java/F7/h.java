package F7;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Predicate;

/**
 * Completes empty in place of an error that the predicate accepts; other errors and the value
 * pass through. Kind 0 takes a Maybe, kind 1 a Single. RxJava's onErrorComplete does the work.
 */
public final class h extends Maybe<Object> {

    private final Object source;
    private final Predicate<?> predicate;
    private final int kind;

    public h(Object source, Predicate<?> predicate, int kind) {
        this.source = source;
        this.predicate = predicate;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(MaybeObserver<? super Object> observer) {
        Predicate<? super Throwable> test = (Predicate<? super Throwable>) predicate;
        if (source instanceof SingleSource) {
            Single.wrap((SingleSource<Object>) source).onErrorComplete(test).subscribe(observer);
        } else {
            Maybe.wrap((MaybeSource<Object>) source).onErrorComplete(test).subscribe(observer);
        }
    }
}
