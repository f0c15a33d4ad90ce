/*
 * Saved frame for W2.g_2.j: on resumption it keeps the result in V, sets the top bit of label X
 * and calls j again with itself.
 */
package app.flow2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class i extends ContinuationImpl {
    public Object V;
    public int X;
    public W2.g_2 i;
    public final W2.g_2 W;

    public i(W2.g_2 owner, ContinuationImpl completion) {
        super(completion);
        W = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        V = result;
        X |= 0x80000000;
        return W.j(this);
    }
}
