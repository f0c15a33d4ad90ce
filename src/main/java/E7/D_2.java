package E7;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * The code's short name for RxJava's interval source (ObservableInterval): emits 0, 1, 2, ... on
 * [scheduler], the first after initialDelay and then every period, both in seconds (the unit its
 * one caller, the PUSH token retry, gives them in).
 */
public final class D_2 extends Observable<Long> {
    private final long initialDelay;
    private final long period;
    private final Scheduler scheduler;

    public D_2(long initialDelay, long period, Scheduler scheduler) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(Observer<? super Long> observer) {
        Observable.interval(initialDelay, period, TimeUnit.SECONDS, scheduler).subscribe(observer);
    }
}
