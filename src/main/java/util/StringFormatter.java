package util;

/**
 * Small shared helpers. The message runtime names its operations by number (1 to 7, in the order
 * of its operation kinds); the switches in the messages branch on the position of that kind,
 * counted from 0. The rest builds log and display strings from pieces.
 */
public final class StringFormatter {

    /** How many operation kinds the message runtime has. */
    public static final int KIND_COUNT = 7;

    private StringFormatter() {
    }

    /** Position (from 0) of the operation kind numbered {@code kind} (from 1). */
    public static int ordinal(int kind) {
        return kind - 1;
    }

    // The same position, under the names the callers use.
    public static int k(int kind) { return ordinal(kind); }
    public static int ordinalOf(int kind) { return ordinal(kind); }
    public static int switchIndex(int kind) { return ordinal(kind); }
    public static int getMethodIndex(int kind) { return ordinal(kind); }
    public static int forNumber(int kind) { return ordinal(kind); }
    public static int caseOf(int kind) { return ordinal(kind); }
    public static int getMethodToInvoke(int kind) { return ordinal(kind); }
    public static int format(int kind) { return ordinal(kind); }
    public static int dispatchKind(int kind) { return ordinal(kind); }

    /** The numbers of the first {@code count} operation kinds, 1 to count. */
    public static int[] values(int count) {
        int[] kinds = new int[count];
        for (int i = 0; i < count; i++) {
            kinds[i] = i + 1;
        }
        return kinds;
    }

    public static int[] n(int count) { return values(count); }
    public static int[] newArrayOf(int count) { return values(count); }

    /** Joins the pieces' string forms, in order. */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String concatAll(Object... parts) { return concat(parts); }
    public static String format(Object... parts) { return concat(parts); }

    public static String concatInt(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    /** Starts a builder as prefix, first, middle, second, suffix, for the caller to go on. */
    public static StringBuilder startBuilder(Object first, Object second, String prefix, String middle, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix).append(first).append(middle).append(second).append(suffix);
        return sb;
    }
}
