// Stand-in for dagger.hilt.internal.Preconditions (Hilt, served only from Google's repository):
// argument and state checks with formatted messages.
package dagger.hilt.internal;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) throw new NullPointerException();
        return reference;
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) throw new NullPointerException(errorMessage);
        return reference;
    }

    public static void checkArgument(boolean expression, String errorMessageTemplate, Object... args) {
        if (!expression) throw new IllegalArgumentException(String.format(errorMessageTemplate, args));
    }

    public static void checkState(boolean expression, String errorMessageTemplate, Object... args) {
        if (!expression) throw new IllegalStateException(String.format(errorMessageTemplate, args));
    }
}
