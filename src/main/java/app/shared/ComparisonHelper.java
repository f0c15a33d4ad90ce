package app.shared;

import kotlin.comparisons.ComparisonsKt;

/**
 * Null-safe comparison of two comparable values, a null ranking before any value: the name the
 * code gives Kotlin's compareValues.
 */
public final class ComparisonHelper {
    private ComparisonHelper() {
    }

    public static <T extends Comparable<?>> int compareValues(T a, T b) {
        return ComparisonsKt.compareValues(a, b);
    }

    /** The same comparison under its other name. */
    public static <T extends Comparable<?>> int compare(T a, T b) {
        return compareValues(a, b);
    }
}
