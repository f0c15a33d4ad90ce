package I7;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Action;

/**
 * The Single operators that run an action once the source ends, picked by kind: 0 after the
 * terminal signal has gone downstream, 1 once the source ends either way or is disposed. Each kind
 * hands the work to RxJava's own operator.
 */
public final class e_2 extends Single<Object> {

    private final SingleSource<?> source;
    private final Action action;
    private final int kind;

    public e_2(SingleSource<?> source, Action action, int kind) {
        this.source = source;
        this.action = action;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void subscribeActual(SingleObserver<? super Object> observer) {
        Single<Object> single = Single.wrap((SingleSource<Object>) source);
        switch (kind) {
            case 0:
                single.doAfterTerminate(action).subscribe(observer);
                return;
            case 1:
                single.doFinally(action).subscribe(observer);
                return;
            default:
                throw new IllegalStateException("Unknown single kind " + kind);
        }
    }
}
