package I7;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * The Single side-effect operators that the reactive code builds through one class, picked by
 * kind: 0 runs the consumer after each success, 1 on an error, 2 on subscription, 3 on each
 * success before it goes downstream. Each kind hands the work to RxJava's own operator.
 */
public final class d_2 extends Single<Object> {

    private final SingleSource<?> source;
    private final Consumer<?> consumer;
    private final int kind;
    /** The consumer, read by the reactive code's own observers. */
    public final Consumer<Object> W;

    @SuppressWarnings("unchecked")
    public d_2(SingleSource<?> source, Consumer<?> consumer, int kind) {
        this.source = source;
        this.consumer = consumer;
        this.kind = kind;
        this.W = (Consumer<Object>) consumer;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        delegate().subscribe(observer);
    }

    @SuppressWarnings("unchecked")
    private Single<Object> delegate() {
        Single<Object> single = Single.wrap((SingleSource<Object>) source);
        switch (kind) {
            case 0:
                return single.doAfterSuccess((Consumer<Object>) consumer);
            case 1:
                return single.doOnError((Consumer<Throwable>) consumer);
            case 2:
                return single.doOnSubscribe((Consumer<Disposable>) consumer);
            case 3:
                return single.doOnSuccess((Consumer<Object>) consumer);
            default:
                throw new IllegalStateException("Unknown single kind " + kind);
        }
    }
}
