/*
 * Holds two saved frames. V_2 resumes X_2.c by storing the result in W, setting the top bit of
 * label Y and calling c with null and itself. v_2 resumes the static M_2.d the same way, but it
 * keeps the result in X and the label in Z and passes its owner Y first.
 */
package app.flow2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class V_2 extends ContinuationImpl {
    public boolean V;
    public Object W;
    public int Y;
    public J8.d_2 i;
    public final X_2 X;

    public V_2(X_2 owner, ContinuationImpl completion) {
        super(completion);
        X = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        W = result;
        Y |= 0x80000000;
        return X.c(null, this);
    }
}

/**
 * Kept in this file: its name differs from V_2 only by case (a continuation of M_2).
 */
final class v_2 extends ContinuationImpl {
    public M_2 V;
    public B8.m_2 W;
    public Object X;
    public int Z;
    public Object i;
    public final M_2 Y;

    public v_2(M_2 owner, ContinuationImpl completion) {
        super(completion);
        Y = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        X = result;
        Z |= 0x80000000;
        return M_2.d(Y, null, this);
    }
}
