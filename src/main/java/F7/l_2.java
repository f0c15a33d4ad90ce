package F7;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.functions.Action;

/**
 * A Maybe that runs an action (kind 0) or a Runnable and completes empty, failing with whatever
 * it throws. RxJava's fromAction / fromRunnable do the work.
 */
public final class l_2 extends Maybe<Object> {

    private final int kind;
    private final Object task;

    public l_2(int kind, Object task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super Object> observer) {
        Maybe<Object> maybe = task instanceof Action
            ? Maybe.fromAction((Action) task)
            : Maybe.fromRunnable((Runnable) task);
        maybe.subscribe(observer);
    }
}
