// Stand-in for androidx.core.os.OperationCanceledException (AndroidX core, served only from Google's
// repository).
package androidx.core.os;

public class OperationCanceledException extends RuntimeException {
    public OperationCanceledException() {
        this(null);
    }

    public OperationCanceledException(String message) {
        super(message != null ? message : "The operation has been canceled.");
    }
}
