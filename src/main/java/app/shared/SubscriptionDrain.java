/*
 * Serializes delivery to an observer, with wip used as a work-in-progress counter. Only the caller
 * that moves wip up from 0 goes on to deliver; other callers just increment wip so that the
 * delivering thread drains for them afterwards.
 */
package app.shared;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class SubscriptionDrain {
    public static void drainError(v7.EventObserver actual, Throwable ex, AtomicInteger wip, N7.ErrorCollector errors) {
        if (errors.addError(ex)) {
            if (wip.getAndIncrement() == 0) {
                errors.drainTo(actual);
            }
        }
    }

    public static void drain(v7.EventObserver actual, AtomicInteger wip, N7.ErrorCollector errors) {
        if (wip.getAndIncrement() == 0) {
            errors.drainTo(actual);
        }
    }

    public static void emitNext(v7.EventObserver actual, Object value, AtomicInteger wip, N7.ErrorCollector errors) {
        // onNext is skipped entirely while another thread holds wip. If other callers arrived
        // during onNext, decrementAndGet stays above 0 and errors.drainTo runs.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            actual.onNext(value);
            if (wip.decrementAndGet() != 0) {
                errors.drainTo(actual);
            }
        }
    }
}
