// Stand-in for androidx.media3.extractor.BinarySearchSeeker (media3, not served here): seeks in a
// stream by bisection. Only the converter from a time to the seek target, under the member name
// this code calls it by.
package androidx.media3.extractor;

public abstract class BinarySearchSeeker {
    /** Turns a time in microseconds into the value the seeker bisects on. */
    public interface SeekTimestampConverter {
        long timeUsToTarget(long timeUs);
    }
}
