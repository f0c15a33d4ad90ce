// Stand-in for androidx.media3.common.util.Clock (AndroidX media3, served only from Google's
// repository): the time source a media clock reads, so tests can give it a fake one.
package androidx.media3.common.util;

public interface Clock {
    /** Milliseconds since boot, counting deep sleep (as android.os.SystemClock.elapsedRealtime()). */
    long elapsedRealtime();
}
