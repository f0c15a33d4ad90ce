// Stand-in for Hilt's state precondition (dagger.hilt.internal.Preconditions.checkState, Hilt, served
// only from Google's repository), under the short name the dialogs use: a throws
// IllegalStateException with the message when the expression is false.
package app.util;

import dagger.hilt.internal.Preconditions;

public final class y3_2 {
    private y3_2() {
    }

    public static void a(boolean expression, String message) {
        Preconditions.checkState(expression, "%s", message);
    }
}
