package A7;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * The predicate that accepts everything; {@link #g} is the shared instance, passed where an error
 * filter should let every error through (for example, to complete on any error).
 */
public final class g_2 implements Predicate<Object> {
    public static final g_2 g = new g_2();

    private g_2() {
    }

    /**
     * Checks that a size hint such as a capacity is positive (RxJava's verifyPositive): returns
     * [value], or throws IllegalArgumentException naming [paramName].
     */
    public static int a(int value, String paramName) {
        if (value <= 0) {
            throw new IllegalArgumentException(paramName + " > 0 required but it was " + value);
        }
        return value;
    }

    @Override
    public boolean test(Object value) {
        return true;
    }
}
