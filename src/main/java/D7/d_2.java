package D7;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCache;

/**
 * A Completable that runs its source once and replays the outcome to every later subscriber
 * (RxJava's CompletableCache, which does the work). k() starts it without waiting for one.
 */
public final class d_2 extends Completable {

    private final CompletableCache cache;

    public d_2(CompletableSource source) {
        this.cache = new CompletableCache(source);
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        cache.subscribe(observer);
    }

    /** Starts the source now; its outcome is kept for the later subscribers. */
    public Disposable k() {
        return subscribe();
    }
}
