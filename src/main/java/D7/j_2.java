package D7;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;

/**
 * The two Completable constants of the reactive code: V completes at once, W never ends.
 */
public final class j_2 extends Completable {

    public static final j_2 V = new j_2(0);
    public static final j_2 W = new j_2(1);

    private final int kind;

    private j_2(int kind) {
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        (kind == 0 ? Completable.complete() : Completable.never()).subscribe(observer);
    }
}
