// Stand-in for AndroidX core's argument and state checks (androidx.core.util.Preconditions,
// AndroidX, not served here): checkArgument fails with IllegalArgumentException on a false
// argument check, checkState with IllegalStateException (carrying the message when there is one)
// on a false state check.
package androidx.core.util;

public final class Preconditions {

    private Preconditions() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw message == null ? new IllegalStateException() : new IllegalStateException(message);
        }
    }
}
