// Stand-in for androidx.camera.core.ProcessingException (AndroidX CameraX, served only from Google's
// repository): an image processing step failed.
package androidx.camera.core;

public class ProcessingException extends Exception {
    public ProcessingException() {
    }

    public ProcessingException(String message) {
        super(message);
    }

    public ProcessingException(Throwable cause) {
        super(cause);
    }
}
