// Stand-in for androidx.car.app.serialization.BundlerException (AndroidX car app library, served
// only from Google's repository): a value could not be put into or read from a Bundle.
package androidx.car.app.serialization;

public class BundlerException extends Exception {
    public BundlerException(String message) {
        super(message);
    }

    public BundlerException(String message, Throwable cause) {
        super(message, cause);
    }
}
