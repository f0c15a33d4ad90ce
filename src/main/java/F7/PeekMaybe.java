package F7;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Runs side callbacks as a Maybe's signals pass: on the value, on an error, on completion, and
 * after it ends either way. RxJava's doOn* operators do the work.
 */
public final class PeekMaybe extends Maybe<Object> {

    private final MaybeSource<?> source;
    private final Consumer<?> onSuccess;
    private final Consumer<?> onError;
    private final Action onComplete;
    private final Action onAfterTerminate;

    public PeekMaybe(MaybeSource<?> source, Consumer<?> onSuccess, Consumer<?> onError,
            Action onComplete, Action onAfterTerminate) {
        this.source = source;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onAfterTerminate = onAfterTerminate;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(MaybeObserver<? super Object> observer) {
        Maybe.wrap((MaybeSource<Object>) source)
            .doOnSuccess((Consumer<Object>) onSuccess)
            .doOnError((Consumer<Throwable>) onError)
            .doOnComplete(onComplete)
            .doAfterTerminate(onAfterTerminate)
            .subscribe(observer);
    }
}
