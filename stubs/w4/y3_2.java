// Stand-in for Hilt's state precondition (dagger.hilt.internal.Preconditions.checkState, Hilt, served
// only from Google's repository), under the short name the profile dialogs use: a throws
// IllegalStateException with the message when the expression is false.
package w4;

public final class y3_2 {
    private y3_2() {
    }

    public static void a(boolean expression, String message) {
        app.util.y3_2.a(expression, message);
    }
}
