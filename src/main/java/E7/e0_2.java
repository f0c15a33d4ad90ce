package E7;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscriber;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * The code's short name for RxJava's one-shot timer source (FlowableTimer): emits 0 once, after
 * the delay in the given unit on the given scheduler, then completes. The conference number fetch
 * waits on it before it tries again.
 */
public final class e0_2 extends Flowable<Long> {
    private final long delay;
    private final TimeUnit unit;
    private final Scheduler scheduler;

    public e0_2(long delay, TimeUnit unit, Scheduler scheduler) {
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(Subscriber<? super Long> subscriber) {
        Flowable.timer(delay, unit, scheduler).subscribe(subscriber);
    }
}
