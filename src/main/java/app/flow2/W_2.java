/*
 * Two-argument suspend block that does nothing with its argument.
 */
package app.flow2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class W_2 extends SuspendLambda implements Function2 {
    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The incoming value is not stored, so the new lambda carries only its arity and
        // completion.
        return new W_2(2, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The cast throws ClassCastException for a non-null value that is not an E8.i; whatever
        // invokeSuspend does, invoke always returns Unit.
        W_2 lambda = (W_2) create((E8.i) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only when the result is a failure; invoke passes Unit, so that path never
        // throws.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    public W_2(int arity, Continuation completion) {
        super(arity, completion);
    }
}
