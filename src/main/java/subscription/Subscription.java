package subscription;

import io.reactivex.rxjava3.functions.Cancellable;

import state.DialogResultEmitter;

/** Ties a shown dialog to its open state: the close step runs when the subscriber goes away. */
public final class Subscription {
    private Subscription() {
    }

    public static void subscribe(DialogResultEmitter isOpen, Cancellable onClose) {
        isOpen.emitter.setCancellable(onClose);
    }
}
