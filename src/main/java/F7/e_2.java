package F7;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Predicate;

/**
 * Keeps the value of a Maybe (or of a Single) only when the predicate accepts it, and completes
 * empty otherwise; the kind names which of the two sources was given. RxJava's own filter does
 * the work.
 */
public final class e_2 extends Maybe<Object> {

    private final Object source;
    private final Predicate<?> predicate;
    private final int kind;

    public e_2(Object source, Predicate<?> predicate, int kind) {
        this.source = source;
        this.predicate = predicate;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(MaybeObserver<? super Object> observer) {
        Predicate<Object> test = (Predicate<Object>) predicate;
        if (source instanceof SingleSource) {
            Single.wrap((SingleSource<Object>) source).filter(test).subscribe(observer);
        } else {
            Maybe.wrap((MaybeSource<Object>) source).filter(test).subscribe(observer);
        }
    }
}
