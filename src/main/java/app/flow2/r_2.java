/*
 * Saved frame for E8.w.emit: on resumption it stores the result in i, sets the top bit of label V
 * and calls emit with a null value and itself.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class r_2 extends ContinuationImpl {
    public int V;
    public Object i;
    public final E8.w W;

    public r_2(E8.w collector, Continuation completion) {
        super(completion);
        W = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.i = result;
        V |= 0x80000000;
        return W.emit(null, this);
    }
}
