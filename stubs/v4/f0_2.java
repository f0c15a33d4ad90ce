// Stand-in for AndroidX core's argument and state checks (androidx.core.util.Preconditions,
// AndroidX, not served here), under the short name the code uses: a fails with
// IllegalArgumentException on a false argument check, f with IllegalStateException (carrying the
// message when there is one) on a false state check.
package v4;

public final class f0_2 {

    private f0_2() {
    }

    public static void a(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void f(boolean expression, String message) {
        if (!expression) {
            throw message == null ? new IllegalStateException() : new IllegalStateException(message);
        }
    }
}
