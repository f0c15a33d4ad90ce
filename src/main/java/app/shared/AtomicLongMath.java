/*
 * Lock-free updates of an AtomicLong counter in which Long.MAX_VALUE means unbounded and is never
 * changed; the two updating methods reread the value and retry their compareAndSet until no other
 * thread changed it in between.
 */
package app.shared;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicLong;

public abstract class AtomicLongMath {
    /**
     * Returns the value from before the add. For example, 5 plus 3 stores 8 and returns 5.
     */
    public static long addCapped(AtomicLong current, long increments) {
        while (true) {
            long currentValue = current.get();
            if (currentValue == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long newValue = AtomicLongMath.saturatedAdd(currentValue, increments);
            if (!current.compareAndSet(currentValue, newValue)) continue;
            return currentValue;
        }
    }

    public static void subtractProduced(AtomicLong current, long increments) {
        while (true) {
            long r;
            if ((r = current.get()) == Long.MAX_VALUE) {
                return;
            }
            long next = r - increments;
            // For example, 2 minus 5 gives -3, which is reported to RxJavaPlugins.onError and then
            // stored as 0.
            if (next < 0L) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + next));
                next = 0L;
            }
            if (!current.compareAndSet(r, next)) continue;
            return;
        }
    }

    // Overflowing sums are capped at Long.MAX_VALUE.
    public static long saturatedAdd(long a, long b) {
        long naiveSum = a + b;
        return naiveSum < 0L ? Long.MAX_VALUE : naiveSum;
    }
}
