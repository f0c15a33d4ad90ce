/*
 * Saved frame for M_2.i: on resumption it stores the result in W, sets the top bit of label Y and
 * calls i on its owner X with itself.
 */
package app.flow2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class y_2 extends ContinuationImpl {
    public int V;
    public Object W;
    public int Y;
    public M_2 i;
    public final M_2 X;

    public y_2(M_2 owner, ContinuationImpl completion) {
        super(completion);
        X = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        W = result;
        Y |= 0x80000000;
        return X.i(this);
    }
}
