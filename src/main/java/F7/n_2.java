package F7;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeSource;

/**
 * Passes a Maybe's signals through unchanged while hiding what the source is: kind 1 also lets
 * go of the references once it ends (onTerminateDetach), kind 2 only hides it. RxJava's own
 * operators do the work.
 */
public final class n_2 extends Maybe<Object> {

    private final MaybeSource<?> source;
    private final int kind;

    public n_2(MaybeSource<?> source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(MaybeObserver<? super Object> observer) {
        Maybe<Object> maybe = Maybe.wrap((MaybeSource<Object>) source);
        (kind == 1 ? maybe.onTerminateDetach() : maybe.hide()).subscribe(observer);
    }
}
