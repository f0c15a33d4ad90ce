// Stand-in for RxJava's default buffer size constant (a package-private field of RxJava's
// Flowable, which is served but hides it) under the short name the code reads it by.
package single;

import io.reactivex.rxjava3.core.Flowable;

public final class StreamDefaults {
    /** The prefetch size RxJava's operators use when none is given. */
    public static final int BUFFER_SIZE = Flowable.bufferSize();

    private StreamDefaults() {
    }
}
