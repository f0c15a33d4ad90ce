package F7;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;

/** Completes when the Maybe ends, dropping its value (RxJava's ignoreElement). */
public final class p_2 extends Completable {

    private final MaybeSource<?> source;

    public p_2(MaybeSource<?> source) {
        this.source = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(CompletableObserver observer) {
        Maybe.wrap((MaybeSource<Object>) source).ignoreElement().subscribe(observer);
    }
}
