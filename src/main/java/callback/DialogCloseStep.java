package callback;

import io.reactivex.rxjava3.functions.Cancellable;

/**
 * The close step of a dialog tied to its open state (subscription.Subscription): cancelling it
 * runs the wrapped step, e.g. app.dialog.DialogWrapper's dismiss.
 */
public final class DialogCloseStep implements Cancellable {
    public final Cancellable target;

    public DialogCloseStep(Cancellable target) {
        this.target = target;
    }

    @Override
    public final void cancel() throws Throwable {
        target.cancel();
    }
}
