package H7;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;

import java.util.concurrent.TimeUnit;

/**
 * The timed Observable operators, picked by kind: 0 passes on a value only once the window has
 * gone by without a newer one, 1 passes on the first value of each window and drops the rest
 * until the window ends. The windows are timed on the scheduler. Each kind hands the work to
 * RxJava's own operator.
 */
public final class s_2 extends Observable<Object> {

    private final ObservableSource<?> source;
    private final long time;
    private final TimeUnit unit;
    private final Scheduler scheduler;
    private final int kind;

    public s_2(ObservableSource<?> source, long time, TimeUnit unit, Scheduler scheduler, int kind) {
        this.source = source;
        this.time = time;
        this.unit = unit;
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
                return observable.debounce(time, unit, scheduler);
            case 1:
                return observable.throttleFirst(time, unit, scheduler);
            default:
                throw new IllegalStateException("Unknown observable kind " + kind);
        }
    }
}
