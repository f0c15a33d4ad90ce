/*
 * Saved frame for the static X4_2.a: on resumption it stores the result in W, sets the top bit of
 * label X and calls X4_2.a with two nulls and itself.
 */
package app.flow2;

import java.io.Serializable;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.shared.X4_2;

public final class e_2 extends ContinuationImpl {
    public Iterator V;
    public Object W;
    public int X;
    public Serializable i;

    @Override
    public final Object invokeSuspend(Object result) {
        W = result;
        X |= 0x80000000;
        return X4_2.a(null, null, this);
    }

    public e_2(Continuation completion) {
        super(completion);
    }
}
