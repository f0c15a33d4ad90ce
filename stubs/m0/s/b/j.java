// Stand-in for kotlin.jvm.internal.Intrinsics (Kotlin runtime) under the shrunk name m0.s.b.j that the
// widgets' Java code calls: each method hands on to the served Kotlin runtime's Intrinsics.
package m0.s.b;

import kotlin.jvm.internal.Intrinsics;

public final class j {
    private j() {
    }

    /** A non-null parameter named [paramName] was given null: throws NullPointerException. */
    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** A value that must be there was null: throws NullPointerException. */
    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** A platform call's result that must not be null was null: throws NullPointerException. */
    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
