package app.util;

import kotlin.jvm.internal.Intrinsics;

/** Parameter checks of the Java view models: a null where a value is required fails at once, naming the parameter. */
public final class NullChecks {

    private NullChecks() {
    }

    public static void checkNotNullParameter(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
