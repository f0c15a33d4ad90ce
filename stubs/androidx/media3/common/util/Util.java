// Stand-in for androidx.media3.common.util.Util (AndroidX media3, served only from Google's
// repository): the shared empty byte array and the time unit conversion that the app's media clock
// uses.
package androidx.media3.common.util;

public final class Util {
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    /** value held within min and max. */
    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    /** media3's "no time set" marker (C.TIME_UNSET), which conversions pass through unchanged. */
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private Util() {
    }

    public static long msToUs(long timeMs) {
        return timeMs == TIME_UNSET || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }
}
