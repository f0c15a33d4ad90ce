/*
 * Saved frame for the static M_2.e: on resumption it stores the result in W, sets the top bit of
 * label Y and calls M_2.e with its owner X and itself.
 */
package app.flow2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class w extends ContinuationImpl {
    public J8.d_2 V;
    public Object W;
    public int Y;
    public M_2 i;
    public final M_2 X;

    public w(M_2 owner, ContinuationImpl completion) {
        super(completion);
        X = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        W = result;
        Y |= 0x80000000;
        return M_2.e(X, this);
    }
}
