package state;

import io.reactivex.rxjava3.core.SingleEmitter;

/**
 * The open state of a dialog that a Single shows (see ui.DialogContent): [update] hands the
 * dialog's answer to the subscriber, and the dialog is tied to it through
 * subscription.Subscription so that it closes when the subscriber goes away.
 */
public final class DialogResultEmitter {
    public final SingleEmitter<Object> emitter;

    public DialogResultEmitter(SingleEmitter<Object> emitter) {
        this.emitter = emitter;
    }

    /** Delivers the dialog's answer; later answers are dropped by the emitter. */
    public final void update(Object value) {
        emitter.onSuccess(value);
    }

    /** True once the subscriber has gone away or an answer was delivered. */
    public final boolean isClosed() {
        return emitter.isDisposed();
    }
}
