package app.reactive.single;

import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.BiConsumer;

/**
 * The Single operators that take one more argument, picked by kind: 2 subscribes only after the
 * given completable completes, 5 delivers the signals on the given scheduler, and any other kind
 * hands each value or error to the given callback first. argument holds that argument. Each kind hands
 * the work to RxJava's own operator.
 */
public final class ChainedSingle extends Single<Object> {

    private final SingleSource<?> source;
    private final int kind;
    public final Object argument;

    public ChainedSingle(SingleSource<?> source, int kind, Object other) {
        this.source = source;
        this.kind = kind;
        this.argument = other;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        delegate().subscribe(observer);
    }

    @SuppressWarnings("unchecked")
    private Single<Object> delegate() {
        Single<Object> single = Single.wrap((SingleSource<Object>) source);
        switch (kind) {
            case 2:
                return single.delaySubscription((CompletableSource) argument);
            case 5:
                return single.observeOn((Scheduler) argument);
            default:
                return single.doOnEvent((BiConsumer<Object, Throwable>) argument);
        }
    }
}
