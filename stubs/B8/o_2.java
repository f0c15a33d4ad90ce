// Stand-in for kotlinx.coroutines' CompletedExceptionally (internal to the library) under the
// short name the code uses: the state of a job or deferred that ended with cause.
package B8;

public class o_2 {
    public final Throwable cause;
    public final boolean handled;

    public o_2(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }
}
