/*
 * Saved frame for W2.g_2.u: on resumption it stores the result in W, sets the top bit of label Y
 * and calls u again with itself.
 */
package app.flow2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class S_2 extends ContinuationImpl {
    public J8.a_2 V;
    public Object W;
    public int Y;
    public W2.g_2 i;
    public final W2.g_2 X;

    public S_2(W2.g_2 owner, ContinuationImpl completion) {
        super(completion);
        X = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        W = result;
        Y |= 0x80000000;
        return X.u(this);
    }
}
