package D7;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * The Completable operators that move work to a scheduler, picked by kind: 0 signals the end on
 * the scheduler, 1 subscribes to the source on it. Each kind hands the work to RxJava's own
 * operator.
 */
public final class m_2 extends Completable {

    private final CompletableSource source;
    private final Scheduler scheduler;
    private final int kind;

    public m_2(CompletableSource source, Scheduler scheduler, int kind) {
        this.source = source;
        this.scheduler = scheduler;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        Completable completable = Completable.wrap(source);
        switch (kind) {
            case 0:
                completable.observeOn(scheduler).subscribe(observer);
                break;
            case 1:
                completable.subscribeOn(scheduler).subscribe(observer);
                break;
            default:
                throw new IllegalStateException("Unknown completable kind " + kind);
        }
    }
}
