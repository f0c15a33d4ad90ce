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

    /**
     * Saves the result and sets the top bit of the label so the resumed call knows it is
     * continuing rather than starting.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        W = result;
        Y |= 0x80000000;
        return X.c(null, this);
    }
}
