package D7;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * A completable with side steps around its source: on subscription, on an error, on completion
 * and once it has ended either way. Hands the work to RxJava's own peek operators.
 */
public final class q_2 extends Completable {

    private final CompletableSource source;
    private final Consumer<?> onSubscribe;
    private final Consumer<?> onError;
    private final Action onComplete;
    private final Action onTerminate;

    public q_2(CompletableSource source, Consumer<?> onSubscribe, Consumer<?> onError, Action onComplete,
               Action onTerminate) {
        this.source = source;
        this.onSubscribe = onSubscribe;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onTerminate = onTerminate;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(CompletableObserver observer) {
        Completable.wrap(source)
            .doOnSubscribe((Consumer<? super Disposable>) onSubscribe)
            .doOnError((Consumer<? super Throwable>) onError)
            .doOnComplete(onComplete)
            .doOnTerminate(onTerminate)
            .subscribe(observer);
    }
}
