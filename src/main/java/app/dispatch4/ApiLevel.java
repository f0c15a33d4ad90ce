package app.dispatch4;

/**
 * An Android API level (a Build.VERSION.SDK_INT value) as the feature rules store it: a wrapper
 * around an int.
 */
public final class ApiLevel {

    public final int value;

    public ApiLevel(int value) {
        this.value = value;
    }

    public int getLevel() {
        return value;
    }

    public static ApiLevel of(int level) {
        return new ApiLevel(validate(level));
    }

    /** An API level is never negative; gives the level back when it is valid. */
    public static int validate(int level) {
        if (level < 0) {
            throw new IllegalArgumentException("API level must not be negative: " + level);
        }
        return level;
    }

    public static String describe(int level) {
        return "ApiLevel(level=" + level + ")";
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ApiLevel && ((ApiLevel) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return describe(value);
    }
}
