package H7;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;

import java.util.concurrent.TimeUnit;

/**
 * The Observable operators that take a source and a scheduler, picked by kind: 0 gathers the
 * values into a list every second, timed on the scheduler (no count limit), 2 subscribes to the
 * source on the scheduler. Each kind hands the work to RxJava's own operator.
 */
public final class c_2 extends Observable<Object> {

    private final ObservableSource<?> source;
    private final Scheduler scheduler;
    private final int kind;

    public c_2(ObservableSource<?> source, Scheduler scheduler, int kind) {
        this.source = source;
        this.scheduler = scheduler;
        this.kind = kind;
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        delegate().subscribe(observer);
    }

    @SuppressWarnings("unchecked")
    private Observable<Object> delegate() {
        Observable<Object> observable = Observable.wrap((ObservableSource<Object>) source);
        switch (kind) {
            case 0:
                return (Observable<Object>) (Observable<?>) observable.buffer(1L, TimeUnit.SECONDS, scheduler, Integer.MAX_VALUE);
            case 2:
                return observable.subscribeOn(scheduler);
            default:
                throw new IllegalStateException("Unknown observable kind " + kind);
        }
    }
}
