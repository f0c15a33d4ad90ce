package app.shared;

import kotlin.ResultKt;

/** Kotlin's Result check for coroutine bodies written in Java: b rethrows a failed result. */
public final class q6_2 {
    private q6_2() {
    }

    public static void b(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
