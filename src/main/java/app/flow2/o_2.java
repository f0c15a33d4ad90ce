/*
 * Two-argument suspend predicate over a Y_2 that returns true unless the item is an O_2.
 */
package app.flow2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class o_2 extends SuspendLambda implements Function2 {
    public Object i;

    @Override
    public final Continuation create(Object value, Continuation completion) {
        o_2 lambda = new o_2(2, completion);
        // The argument is stored in i, because invokeSuspend reads it from there.
        lambda.i = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The cast throws ClassCastException for a non-null value that is not a Y_2.
        return ((o_2) create((Y_2) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The result is boxed as a Boolean. Z_2.b gives true and an O_2 gives false; null also
        // gives true, because instanceof is false for null.
        return !((Y_2) i instanceof O_2);
    }

    public o_2(int arity, Continuation completion) {
        super(arity, completion);
    }
}
