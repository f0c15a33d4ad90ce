/*
 * Delivers signals to the downstream subscriber one at a time, even when onNext, onComplete and
 * onError arrive from several threads. Whichever thread sets busy calls downstream directly, and
 * the others queue their signal in pending. After onNext, the delivering thread drains pending
 * until it is empty or drainTo returns true. terminated makes later signals return early. request
 * and cancel go straight upstream, so onSubscribe must run first to set upstream.
 */
package app.reactive;

import app.dispatch2.FailedStepLogger;

import app.rxutil.ExceptionFactory;
import app.rxutil.ErrorHolder;
import app.rxutil.Signal;

import app.streams.StreamSubscription;

import app.shared.ErrorHooks;

import app.flow.StreamSubscriber;

import app.subscriptions.SubscriptionValidator;

/**
 * Serializes signals to a downstream subscriber, queueing those that arrive while another is being delivered.
 */
public final class SerializedSubscriber implements StreamSubscriber, StreamSubscription {
    public final StreamSubscriber downstream;
    /**
     * Set by onSubscribe; request, cancel and the null check in onNext all use it.
     */
    public StreamSubscription upstream;
    /**
     * Guarded by this; true while some thread is delivering to downstream.
     */
    public boolean busy;
    /**
     * Signals that arrived while busy; created when first needed and cleared each time it is taken
     * for draining.
     */
    public FailedStepLogger pending;
    /**
     * Volatile so the checks outside the lock see it; each method checks it again under the lock,
     * because another thread may set it in between.
     */
    public volatile boolean terminated;

    public SerializedSubscriber(StreamSubscriber downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onComplete() {
        if (this.terminated) {
            return;
        }
        synchronized (this) {
            if (this.terminated) {
                return;
            }
            // While another thread is delivering, COMPLETE is queued for that thread to drain
            // instead of being sent from here.
            if (this.busy) {
                FailedStepLogger queue = this.pending;
                if (queue == null) {
                    queue = new FailedStepLogger(2, (byte) 0);
                    this.pending = queue;
                }
                queue.add(Signal.COMPLETE);
                return;
            }
            // Setting busy as well means any signal arriving later is queued rather than sent
            // after completion.
            this.terminated = true;
            this.busy = true;
        }
        this.downstream.onComplete();
    }

    @Override
    public void cancel() {
        this.upstream.cancel();
    }

    @Override
    public void request(long n) {
        this.upstream.request(n);
    }

    @Override
    public void onNext(Object value) {
        if (this.terminated) {
            return;
        }
        // A null value cancels upstream and is reported as an error built by
        // ExceptionFactory.nullPointer.
        if (value == null) {
            this.upstream.cancel();
            onError(ExceptionFactory.nullPointer("onNext called with a null value."));
            return;
        }
        synchronized (this) {
            if (this.terminated) {
                return;
            }
            if (this.busy) {
                FailedStepLogger queue = this.pending;
                if (queue == null) {
                    queue = new FailedStepLogger(2, (byte) 0);
                    this.pending = queue;
                }
                queue.add(value);
                return;
            }
            this.busy = true;
        }
        this.downstream.onNext(value);
        FailedStepLogger drained;
        // Signals queued during delivery are taken out under the lock and drained outside it; busy
        // is cleared only once pending is empty. If drainTo returns true, the loop ends with busy
        // still set.
        do {
            synchronized (this) {
                drained = this.pending;
                if (drained == null) {
                    this.busy = false;
                    return;
                }
                this.pending = null;
            }
        } while (!drained.drainTo(this.downstream));
    }

    @Override
    public void onSubscribe(StreamSubscription subscription) {
        // The subscription is accepted only if validate allows it given the current upstream;
        // otherwise nothing is passed downstream.
        if (SubscriptionValidator.validate(this.upstream, subscription)) {
            this.upstream = subscription;
            // Downstream gets this wrapper, so its request and cancel calls come through here.
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onError(Throwable error) {
        boolean alreadyTerminated;
        // Once terminated, an error goes to ErrorHooks rather than downstream, so downstream sees
        // at most one terminal signal.
        if (this.terminated) {
            ErrorHooks.onError(error);
            return;
        }
        synchronized (this) {
            boolean done = this.terminated;
            alreadyTerminated = true;
            if (!done) {
                // While another thread is delivering, the error is wrapped in an ErrorHolder and
                // stored in slot 0 of the queue's head array. terminated is set right away, so no
                // further signals are accepted.
                if (this.busy) {
                    this.terminated = true;
                    FailedStepLogger queue = this.pending;
                    if (queue == null) {
                        queue = new FailedStepLogger(2, (byte) 0);
                        this.pending = queue;
                    }
                    ErrorHolder holder = new ErrorHolder(error);
                    Object[] head = (Object[]) queue.head;
                    head[0] = holder;
                    return;
                }
                this.terminated = true;
                this.busy = true;
                alreadyTerminated = false;
            }
        }
        // alreadyTerminated stays true only when another thread terminated between the unlocked
        // check and the lock.
        if (alreadyTerminated) {
            ErrorHooks.onError(error);
        } else {
            this.downstream.onError(error);
        }
    }
}
