// Stand-in for kotlin.jvm.internal.Intrinsics (Kotlin runtime) under the shrunk name s.z.c.h that the
// older generation's Java code calls: each method hands on to the served Kotlin runtime's Intrinsics.
package s.z.c;

import kotlin.jvm.internal.Intrinsics;

public final class h {
    private h() {
    }

    /** A non-null parameter named [paramName] was given null: throws NullPointerException. */
    public static void a(String paramName) {
        Intrinsics.checkNotNullParameter(null, paramName);
    }

    /** A value that must be there was null: throws NullPointerException. */
    public static void a() {
        Intrinsics.throwNpe();
    }

    /** The lateinit property [propertyName] was read before it was set. */
    public static void b(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Throws when [value], the result of [expression], is null. */
    public static void a(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
