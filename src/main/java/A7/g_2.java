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

    @Override
    public boolean test(Object value) {
        return true;
    }
}
