package app.util;

import java.util.Objects;

/** Null-safe equality for the hash-table views. */
public final class EqualityHelper {
    private EqualityHelper() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
