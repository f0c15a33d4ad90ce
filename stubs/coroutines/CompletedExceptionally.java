// Stand-in for kotlinx.coroutines.CompletedExceptionally (internal to the library, so not callable
// by name; kept out of its package so it never hides the served class): the state of a job or
// deferred that ended with cause.
package coroutines;

public class CompletedExceptionally {
    public final Throwable cause;
    public final boolean handled;

    public CompletedExceptionally(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }
}
