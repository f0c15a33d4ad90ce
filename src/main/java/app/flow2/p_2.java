/*
 * Suspend predicate that accepts only a c_2 whose order is at most the order of the reference item
 * V.
 */
package app.flow2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class p_2 extends SuspendLambda implements Function2 {
    public Object i;
    public final Y_2 V;

    public p_2(Y_2 reference, Continuation completion) {
        super(2, completion);
        V = reference;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The same reference V is passed to each new lambda, so every invocation compares against
        // one fixed order.
        p_2 lambda = new p_2(V, completion);
        lambda.i = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((p_2) create((Y_2) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Y_2 item = (Y_2) i;
        // With V of order 5, a c_2 of order 3 gives true and one of order 7 gives false. Z_2.b
        // gives false, despite its order of -1, because it is not a c_2; null also gives false.
        return item instanceof c_2 && item.a <= V.a;
    }
}
