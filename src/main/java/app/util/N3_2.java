package app.util;

/**
 * Checks a value handed out by the component (such as the application context) before it is
 * passed on: a null there is a wiring error.
 */
public final class N3_2 {
    private N3_2() {
    }

    public static <T> T a(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
