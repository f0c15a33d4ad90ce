/*
 * Saved frame for the static M_2.f: on resumption it stores the result in X, sets the top bit of
 * label Z and calls M_2.f with its owner Y, false and itself.
 */
package app.flow2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class z_2 extends ContinuationImpl {
    public Y_2 V;
    public boolean W;
    public Object X;
    public int Z;
    public M_2 i;
    public final M_2 Y;

    public z_2(M_2 owner, Continuation completion) {
        super(completion);
        Y = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        X = result;
        Z |= 0x80000000;
        return M_2.f(Y, false, this);
    }
}
