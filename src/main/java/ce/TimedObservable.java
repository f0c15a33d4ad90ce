package ce;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import java.util.concurrent.TimeUnit;

/**
 * A view model's trigger stream timed on [scheduler]: a value passes once no newer one came within
 * the given time (RxJava's debounce()), so a burst of profile changes and refresh requests loads
 * once. The trailing variant number is kept as callers pass it.
 */
public final class TimedObservable extends Observable<Object> {

    private final Observable<Object> timed;
    public final int variant;

    @SuppressWarnings("unchecked")
    public TimedObservable(ObservableSource<?> source, long time, TimeUnit unit, Scheduler scheduler, int variant) {
        this.timed = Observable.wrap((ObservableSource<Object>) source).debounce(time, unit, scheduler);
        this.variant = variant;
    }

    /** Runs [onNext] on each value before passing it on (RxJava's doOnNext()). */
    public final PeekObservable w(Consumer<?> onNext) {
        return new PeekObservable(this, onNext);
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        timed.subscribe(observer);
    }
}
